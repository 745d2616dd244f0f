/*
 * Builds an INSERT statement at call time from a map of property names to values. Each key becomes
 * a column through the mapping strategy, and each value becomes a positional parameter. Columns,
 * placeholders and parameters are filled in one pass, so they stay in the same order.
 */
package net.ralrivel.framework.engine.builder.ext.sqlsource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.engine.mapping.IPropertyColumnMappingStrategy;
import net.ralrivel.framework.engine.mapping.SqlSource;
import net.ralrivel.framework.exception.ParameterException;

public class AutoInsertSqlSource implements SqlSource{

    private final String table;//目标表名称
    
    private final IPropertyColumnMappingStrategy propertyColumnMappingStrategy;
    
    public AutoInsertSqlSource(String tableName,IPropertyColumnMappingStrategy propertyColumnMappingStrategy){
        this.table=tableName;
        this.propertyColumnMappingStrategy=propertyColumnMappingStrategy;
    }

    @Override
    public BoundSql getBoundSql(Object parameterObject) {
        // The cast is unchecked, so a non-Map argument fails with ClassCastException here.
        Map<String,Object> param=(Map<String,Object>)parameterObject;
        // An empty map is rejected because it would produce an empty column list "()".
        if(param==null||param.size()==0){
            throw new ParameterException(" Parameter is unvaliable ,when inserting the table named "+table);
        }
        // Column order follows the map's key iteration order, and values are added in that same
        // order so that each '?' lines up with its column.
        Iterator<String> it=param.keySet().iterator();
        StringBuilder setClause=new StringBuilder();
        StringBuilder paramPlaceHolder=new StringBuilder();
        //设置Insert SQL
        setClause.append(" Insert Into ").append(table).append("(");
        //设置SQL参数对象列表
        List<Object> sqlParameters=new ArrayList<Object>();
        int idx=0;
        while(it.hasNext()){
            // A comma goes before every entry but the first, in both the column list and the
            // placeholder list.
            if(idx>0){
                setClause.append(',');
                paramPlaceHolder.append(',');
            }
            idx++;
            String property=it.next();
            String column=propertyColumnMappingStrategy.convert(table, property);
            setClause.append(column);
            paramPlaceHolder.append('?');
            //添加参数对象
            sqlParameters.add(param.get(property));
        }
        setClause.append(") Values(").append(paramPlaceHolder).append(")");
        // Example: keys name, age with values "x", 3 give " Insert Into t(c1,c2) Values(?,?)" with
        // parameters ["x",3], where c1 and c2 are what the strategy returns.
        return new BoundSql(setClause.toString(), null, sqlParameters);
    }

    
    
}
