/*
 * Plain bean with three numbered groups of id, age, sex, name, birthday, money, email and long
 * fields, plus jimEmail, each with a getter and setter. It serves as the data object for the
 * reflection and SQL-building benchmarks, and it holds count, the iteration total those benchmarks
 * share.
 */
package net.ralrivel.framework.test;

import java.util.Date;

public class User {
    /**
     * Every timing loop in this package reads this as its number of iterations. It is public,
     * static and not final, so changing it anywhere changes every later run.
     */
    public static long count=1000000;
    /**
     * The defaults make a new User usable without setup: id is "1", most strings are "rr", and the
     * number and boolean fields start at zero or false.
     */
    private String id ="1";
    private int age;
    private boolean sex;
    private String name="rr";
    /**
     * birthday and birthday3 take the time of construction.
     */
    private java.util.Date birthday=new Date();
    private double money;
    private String email="rr";
    private long lField;
    private String jimEmail="rr";
    private String id2="rr";
    private int age2;
    private boolean sex2;
    private String name2="rr";
    /**
     * birthday2 starts as null, so SqlManager.get3 binds a null for its marker unless the field is
     * set first.
     */
    private java.util.Date birthday2;
    private double money2;
    private String email2="rr";
    private long lField2;
    private String id3="rr";
    private int age3;
    private boolean sex3;
    private String name3="rr";
    private java.util.Date birthday3=new Date();
    private double money3;
    private String email3="rr";
    private long lField3;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public int getAge() {
        return age;
    }
    public void setAge(int age) {
        this.age = age;
    }
    /**
     * The boolean fields use the is prefix for their getters, as the JavaBeans convention allows
     * for primitive boolean properties.
     */
    public boolean isSex() {
        return sex;
    }
    public void setSex(boolean sex) {
        this.sex = sex;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public java.util.Date getBirthday() {
        return birthday;
    }
    public void setBirthday(java.util.Date birthday) {
        this.birthday = birthday;
    }
    public double getMoney() {
        return money;
    }
    public void setMoney(double money) {
        this.money = money;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    /**
     * Under the JavaBeans naming rule, a name whose first two letters are both upper case stays as
     * it is, so these accessors describe a property called "LField" and "LField2".
     */
    public long getLField() {
        return lField;
    }
    public void setLField(long field) {
        lField = field;
    }
    public String getId2() {
        return id2;
    }
    public void setId2(String id2) {
        this.id2 = id2;
    }
    public int getAge2() {
        return age2;
    }
    public void setAge2(int age2) {
        this.age2 = age2;
    }
    public boolean isSex2() {
        return sex2;
    }
    public void setSex2(boolean sex2) {
        this.sex2 = sex2;
    }
    public String getName2() {
        return name2;
    }
    public void setName2(String name2) {
        this.name2 = name2;
    }
    public java.util.Date getBirthday2() {
        return birthday2;
    }
    public void setBirthday2(java.util.Date birthday2) {
        this.birthday2 = birthday2;
    }
    public double getMoney2() {
        return money2;
    }
    public void setMoney2(double money2) {
        this.money2 = money2;
    }
    public String getEmail2() {
        return email2;
    }
    public void setEmail2(String email2) {
        this.email2 = email2;
    }
    public long getLField2() {
        return lField2;
    }
    public void setLField2(long field2) {
        lField2 = field2;
    }
    public String getId3() {
        return id3;
    }
    public void setId3(String id3) {
        this.id3 = id3;
    }
    public int getAge3() {
        return age3;
    }
    public void setAge3(int age3) {
        this.age3 = age3;
    }
    public boolean isSex3() {
        return sex3;
    }
    public void setSex3(boolean sex3) {
        this.sex3 = sex3;
    }
    public String getName3() {
        return name3;
    }
    public void setName3(String name3) {
        this.name3 = name3;
    }
    public java.util.Date getBirthday3() {
        return birthday3;
    }
    public void setBirthday3(java.util.Date birthday3) {
        this.birthday3 = birthday3;
    }
    public double getMoney3() {
        return money3;
    }
    public void setMoney3(double money3) {
        this.money3 = money3;
    }
    public String getEmail3() {
        return email3;
    }
    public void setEmail3(String email3) {
        this.email3 = email3;
    }
    public long getLField3() {
        return lField3;
    }
    public void setLField3(long field3) {
        lField3 = field3;
    }
    /**
     * jimEmail has no numbered copies and is the last value SqlManager.get3 binds.
     */
    public String getJimEmail() {
        return jimEmail;
    }
    public void setJimEmail(String jimEmail) {
        this.jimEmail = jimEmail;
    }
    
}
