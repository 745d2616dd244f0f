/*
 * Builds an UPDATE statement at call time from a map that holds a primary key value and the values
 * to set. The key entry is taken out of a copy of the map. Every other entry becomes a "column=?"
 * pair through the mapping strategy, and the key value is bound last to the WHERE placeholder.
 */
package net.ralrivel.framework.engine.builder.ext.sqlsource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.exception.ParameterException;

public class AutoUpdateSqlSource implements SqlSource{

    private final String table;//目标表名称
    
    /**
     * Used as written in the WHERE clause; the mapping strategy is not applied to it.
     */
    private final String keyColumn;//主键字段名称
    
    /**
     * The map key whose value is the primary key value; it is never written into the Set list.
     */
    private final String idProperty;//主键属性名称
    
    private final IPropertyColumnMappingStrategy propertyColumnMappingStrategy;
    
    public AutoUpdateSqlSource(String tableName,String key,String keyProperty,IPropertyColumnMappingStrategy propertyColumnMappingStrategy){
        this.table=tableName;
        this.keyColumn=key;
        this.idProperty=keyProperty;
        this.propertyColumnMappingStrategy=propertyColumnMappingStrategy;
    }

    @Override
    public BoundSql getBoundSql(Object parameterObject) {
        Map<String,Object> param=(Map<String,Object>)parameterObject;
        // At least two entries are needed, the key plus one or more columns to set.
        if(param==null||param.size()<2){
            throw new ParameterException(" Parameter is unvaliable ,when updating the table named "+table);
        }
        // A map with enough entries but no key property is also rejected.
        if(!param.containsKey(idProperty)){
            throw new ParameterException(" Parameter is unvaliable ,when updating the table named "+table);
        }
        // Working on a copy means removing the key does not change the caller's map.
        Map<String,Object> inParam=new HashMap<String,Object>();
        //添加参数
        inParam.putAll(param);
        //获取主键 的值
        Object primaryKeyVal=inParam.get(idProperty);
        //从参数中移除主键
        inParam.remove(idProperty);
        // Entries come in HashMap iteration order, and values are added in that same order as
        // their placeholders.
        Iterator<Map.Entry<String, Object>> it=inParam.entrySet().iterator();
        StringBuilder setClause=new StringBuilder();
        //设置Update SQL
        setClause.append("Update ").append(table).append(" Set ");
        //设置SQL参数对象列表
        List<Object> sqlParameters=new ArrayList<Object>();
        int idx=0;
        while(it.hasNext()){
            if(idx>0){
                setClause.append(',');
            }
            idx++;
            Map.Entry<String, Object> keyPair=it.next();
            String column=propertyColumnMappingStrategy.convert(table, keyPair.getKey());
            setClause.append(column).append("=?");
            //添加参数对象
            sqlParameters.add(keyPair.getValue());
        }
        //设置主键值
        sqlParameters.add(primaryKeyVal);
        //设置修改的主键过滤条件
        setClause.append(" Where ").append(keyColumn).append("=?");
        // Example: id=7 and name="x" with idProperty id and keyColumn ID give "Update t Set c=?
        // Where ID=?" with parameters ["x",7].
        return new BoundSql(setClause.toString(),null,sqlParameters);
    }
    
    

    
    
}
