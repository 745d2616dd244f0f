/*
 * Builds BoundSql objects by hand, each pairing a SQL string with the ordered list of values for
 * its placeholders, so generated statements can be compared against them and timed. The values
 * must match the placeholders one to one and in order. get1 and get3 keep #{name} markers in the
 * text, get2 and get4 use ?, and get5 builds an update from whatever keys a map holds, using those
 * keys unchanged as column names.
 */
package net.ralrivel.framework.test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.framework.engine.mapping.BoundSql;
import net.ralrivel.framework.exception.ParameterException;

public class SqlManager {
    /**
     * Expects param to be a String; any other type fails with ClassCastException. The same string
     * fills both markers, the login name and the email.
     */
    public static BoundSql get1(Object param){
        String sql=" SELECT USERKEY AS ID,USERNAME,PWD AS PASSWORD,EMAIL,IDCARD,CERTIFICATEINFO,PHOTOPATH ,EXISTFLAG,SEX,TENANTKEY FROM USERINFO"
                +" WHERE LOGINNAME=#{userName} and email=#{email}";
        String user=(String)param;
        List<Object>parameters=new ArrayList<Object>();
        parameters.add(user);
        parameters.add(user);
        return new BoundSql(sql, parameters);
    }
    public static BoundSql get2(Object param){
        String sql=" SELECT USERKEY AS ID,USERNAME,PWD AS PASSWORD,EMAIL,IDCARD,CERTIFICATEINFO,PHOTOPATH ,EXISTFLAG,SEX,TENANTKEY FROM USERINFO"
                +" WHERE LOGINNAME=?";
        // The param is the login name, bound to the one placeholder.
        return new BoundSql(sql, Collections.singletonList(param));
    }
    public static BoundSql get3(Object param){
        String sql="  SELECT USERKEY AS ID,USERNAME,PWD AS PASSWORD,EMAIL,IDCARD,CERTIFICATEINFO,PHOTOPATH ,EXISTFLAG,SEX,TENANTKEY"
                +" FROM USERINFO WHERE  id=#{id} And age=#{age} And name=#{name} And birthday=#{birthday}"
                +" And money=#{money} And email=#{email} And lField=#{lField}"
                +" And age2=#{age2} And name2=#{name2} And birthday2=#{birthday2}"
                +" And money2=#{money2} And email2=#{email2} And lField2=#{lField2} And jimEmail=#{jimEmail}";
        // Expects a User. The fourteen values are added in the same order as the fourteen markers
        // in the query, from id to jimEmail, so a change to one list needs the same change to the
        // other.
        User user=(User)param;
        List<Object>parameters=new ArrayList<Object>();
        parameters.add(user.getId());
        parameters.add(user.getAge());
        parameters.add(user.getName());
        parameters.add(user.getBirthday());
        parameters.add(user.getMoney());
        parameters.add(user.getEmail());
        parameters.add(user.getLField());
        
        parameters.add(user.getAge2());
        parameters.add(user.getName2());
        parameters.add(user.getBirthday2());
        parameters.add(user.getMoney2());
        parameters.add(user.getEmail2());
        parameters.add(user.getLField2());
        
        parameters.add(user.getJimEmail());
        return new BoundSql(sql, parameters);
    }
    public static BoundSql get4(Object param){
        StringBuilder sql= new StringBuilder( "  Select * From UserInfo");
        Map user=(Map)param;
        List<Object> parameters = new ArrayList<Object>();
        // pad is " Where " before the first condition and " ANd " after it, so the clauses join
        // correctly whichever block is reached first.
        String pad=" Where ";
        // Each of the ten blocks tests the same "name" key. With a non-null name the result is
        // "Select * From UserInfo Where name=? ANd name=? ..." with ten conditions and ten copies
        // of the value. With a null or absent name no Where clause is added and the list stays
        // empty.
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        if(user.get("name")!=null){
            sql.append(pad).append("name=?");
            parameters.add(user.get("name"));
            pad=" ANd ";
        }
        return new BoundSql(sql.toString(), parameters);
    }
    public static BoundSql get5(Object parameterObject) {
        String table="user";
        String idProperty="id";
        String keyColumn="userKey";
        @SuppressWarnings("unchecked")
        Map<String, Object> param = (Map<String, Object>) parameterObject;

        // A usable map must hold the id and at least one more key, because the id goes only to the
        // Where clause and the Set list needs a column. A null map, a lone id or a map without id
        // throws ParameterException.
        if (param == null || param.size() < 2 || !param.containsKey(idProperty)) {
            throw new ParameterException(" Parameter is unvaliable ,when updating the table named " + table);
        }
        // Works on a copy, so removing the id below leaves the caller's map unchanged.
        final Map<String, Object> inParam = new HashMap<String, Object>();
        inParam.putAll(param);
        Object primaryKeyVal = inParam.get(idProperty);
        
        inParam.remove(idProperty);
        
        Iterator<String> it = inParam.keySet().iterator();
        // 更新的sql语句
        StringBuilder setClause=new StringBuilder();
        setClause.append("Update ").append(table).append(" Set ");
        List<Object> sqlParameters = new ArrayList<Object>();
        int idx = 0;
        // The comma goes before every column but the first. Columns follow the HashMap's iteration
        // order, and the value list is filled in the same pass, so each ? lines up with its value.
        while (it.hasNext()) {
            if (idx > 0) {
                setClause.append(',');
            }
            idx++;
            String property = it.next();
            setClause.append(property);
            setClause.append("=?");
            sqlParameters.add(inParam.get(property));
        }
        // The key value goes last, matching the final placeholder. Example: {id=7, name="a",
        // age=3} gives "Update user Set name=?,age=? Where userKey=?" (column order may differ)
        // with values ["a", 3, 7].
        sqlParameters.add(primaryKeyVal);
        setClause.append(" Where ").append(keyColumn).append("=?");
        return new BoundSql(setClause.toString(), null, sqlParameters);
    }
}
