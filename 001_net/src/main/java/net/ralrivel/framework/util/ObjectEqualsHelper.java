/*
 * Compares two objects of the same class property by property and collects the properties whose
 * values differ. Both equals overloads get the class metadata from Reflector and read each getter
 * of a simple value type on both objects. Each pair goes to a comparer chosen by the getter type:
 * exact equality for strings, integral types, booleans and chars; two-decimal rounding for
 * doubles; second-level formatting for dates; plain equals for the rest. The date and double
 * comparers share per-thread formatters, and the overloads that take a pattern build a fresh
 * formatter on each call.
 */
package net.ralrivel.framework.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.ralrivel.framework.engine.reflection.MetaClass;
import net.ralrivel.framework.engine.reflection.Reflector;
import net.ralrivel.framework.engine.reflection.invoker.Invoker;

public abstract class ObjectEqualsHelper {


    // one format of each per thread: the format classes are not thread-safe
    private final static ThreadLocal<DecimalFormat> DEFAULT_DECIMAL_FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("0.00"));
    private final static ThreadLocal<SimpleDateFormat> DEFAULT_DATE_FORMAT = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    
    /**
     * Keyed by getSimpleName, so any class whose simple name is String, Integer and so on matches
     * whatever its package; equals looks types up by the same key.
     */
    private static final Set<String> CAN_EQUALS_TYPES = new HashSet<String>();
    
    static{
        CAN_EQUALS_TYPES.add(String.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Integer.class.getSimpleName());
        CAN_EQUALS_TYPES.add(int.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Long.class.getSimpleName());
        CAN_EQUALS_TYPES.add(long.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Boolean.class.getSimpleName());
        CAN_EQUALS_TYPES.add(boolean.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Short.class.getSimpleName());
        CAN_EQUALS_TYPES.add(short.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Byte.class.getSimpleName());
        CAN_EQUALS_TYPES.add(byte.class.getSimpleName());
        CAN_EQUALS_TYPES.add(Character.class.getSimpleName());
        CAN_EQUALS_TYPES.add(char.class.getSimpleName());
    }
    
    /**
     * Decides which properties equals inspects; collections, arrays and other beans fail this test
     * and are never read. Date and Number also match subclasses, so BigDecimal or
     * java.sql.Timestamp count.
     */
    public static boolean isSimpleValueType(Class<?> clazz) {  
        return (  
            ClassHelper.isPrimitiveOrWrapper(clazz) ||  
            CharSequence.class.isAssignableFrom(clazz) ||  
            Date.class.isAssignableFrom(clazz) ||
            Number.class.isAssignableFrom(clazz)); 
           
    }
    
    /**
     * Returns a map from each changed property name to the value read from target, so an empty map
     * means no simple property differs. A property changed to null is stored with a null value.
     * target must not be null because its runtime class drives the lookup, and old is read through
     * getters found on that class.
     */
    public static <T> Map<String, Object> equals(T target, T old){
        Map<String, Object> changeValues = new HashMap<String, Object>();
        Class clz = target.getClass();
        MetaClass metaClz = Reflector.forClass(clz);
        String[] readablePropertyNames = metaClz.getGetablePropertyNames();
        if(readablePropertyNames != null && readablePropertyNames.length > 0){
            for(String propertyName : readablePropertyNames){
                Class getterType = metaClz.getGetterType(propertyName);
                if(isSimpleValueType(getterType)){
                    try {
                        Invoker invoker = metaClz.getGetInvoker(propertyName);
                        Object targetPropVal = invoker.invoke(target, (Object[]) null);
                        Object oldPropVal = invoker.invoke(old, (Object[]) null);
                        // Order matters: the name set is checked first, so double falls through to
                        // the rounding branch and a Date subclass reaches dateEquals rather than
                        // its own equals.
                        if(CAN_EQUALS_TYPES.contains(getterType.getSimpleName())){
                            if(!objectEquals(targetPropVal, oldPropVal)){
                                changeValues.put(propertyName, targetPropVal);
                            }
                        }else if(getterType == double.class || getterType == Double.class){
                            // Example: 1.004 and 0.996 both format as 1.00 and count as unchanged,
                            // while 1.00 and 1.01 are reported.
                            if(!doubleEquals((Double)targetPropVal, (Double)oldPropVal)){
                                changeValues.put(propertyName, targetPropVal);
                            }
                        }
                        else if(Date.class.isAssignableFrom(getterType)){
                            // Dates that agree to the second match, so values differing only in
                            // milliseconds are not reported.
                            if(!dateEquals((Date)targetPropVal, (Date)oldPropVal)){
                                changeValues.put(propertyName, targetPropVal);
                            }
                        }else if(!objectEquals(targetPropVal, oldPropVal)){
                            // float, BigDecimal and the other simple types
                            changeValues.put(propertyName, targetPropVal);
                        }
                        
                        
                            
                    } catch (Exception e) {
                        // A failure reading or comparing one property, such as a getter throwing,
                        // skips only that property; the rest are still compared.
                        continue;
                    }
    
                }
            }
        }
       
        return changeValues;
    }
    
    /**
     * Same comparison limited to the given names; a name with no getter is ignored, a null or
     * empty array yields an empty map, and a duplicate name rewrites the same entry.
     */
    public static <T> Map<String, Object> equals(T target, T old, String[] readablePropertyNames){
        Map<String, Object> changeValues = new HashMap<String, Object>();
        Class clz = target.getClass();
        MetaClass metaClz = Reflector.forClass(clz);
        if(readablePropertyNames != null && readablePropertyNames.length > 0){
            for(String propertyName : readablePropertyNames){
                if (metaClz.hasGetter(propertyName)) {
                    // 此属性的类型
                    Class getterType = metaClz.getGetterType(propertyName);
                    if (isSimpleValueType(getterType)) {
                        try {
                            Object targetPropVal = metaClz.getGetInvoker(propertyName).invoke(target, (Object[]) null);
                            Object oldPropVal = metaClz.getGetInvoker(propertyName).invoke(old, (Object[]) null);
                            if(CAN_EQUALS_TYPES.contains(getterType.getSimpleName())){
                                if(!objectEquals(targetPropVal, oldPropVal)){
                                    changeValues.put(propertyName, targetPropVal);
                                }
                            }else if(getterType == double.class || getterType == Double.class){
                                if(!doubleEquals((Double)targetPropVal, (Double)oldPropVal)){
                                    changeValues.put(propertyName, targetPropVal);
                                }
                            }
                            else if(Date.class.isAssignableFrom(getterType)){
                                if(!dateEquals((Date)targetPropVal, (Date)oldPropVal)){
                                    changeValues.put(propertyName, targetPropVal);
                                }
                            }else if(!objectEquals(targetPropVal, oldPropVal)){
                                // float, BigDecimal and the other simple types
                                changeValues.put(propertyName, targetPropVal);
                            }
                        } catch (Exception e) {
                            continue;
                        }
    
                    }
    
                }
    
    
            }
        }
        
        return changeValues;
    }
    
    
    /**
     * Reference-equal values, including two nulls, are equal; a null against a value is not;
     * otherwise the first argument's equals decides.
     */
    public static <T> boolean objectEquals(T one, T another) {
        if(one == another){
            return true;
        }else if(one == null || another == null){
            return false;
        }else{
            return one.equals(another);
        }
    }
    
    /**
     * Compares both dates as yyyy-MM-dd HH:mm:ss text in the JVM default time zone, so
     * 10:00:00.100 and 10:00:00.900 on the same day are equal.
     */
    public static boolean dateEquals(Date one, Date another) {
        if(one == another){
            return true;
        }else if(one == null || another == null){
            return false;
        }else{
            String oneVal = DEFAULT_DATE_FORMAT.get().format(one);
            String twoVal = DEFAULT_DATE_FORMAT.get().format(another);
            return oneVal.equals(twoVal);            
        }
    }
    
    public static boolean dateEquals(Date one, Date another, String format) {
        if(one == another){
            return true;
        }else if(one == null || another == null){
            return false;
        }else{
            // An invalid pattern makes the constructor throw IllegalArgumentException; a coarser
            // pattern such as yyyy-MM-dd makes any two times on the same day equal.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String oneVal = sdf.format(one);
            String twoVal = sdf.format(another);
            return oneVal.equals(twoVal);            
        }
    }
    
    
    /**
     * Null handling matches dateEquals; the pattern sets the precision, so with pattern 0 the
     * values 1.4 and 0.6 are equal because both format as 1.
     */
    public static boolean doubleEquals(Double one, Double another, String format) {
        if(one == another){
            return true;
        }else if(one == null || another == null){
            return false;
        }else{
            return isDoubleEquals(one.doubleValue(), another.doubleValue(), format); 
        }
    }
    
    public static boolean doubleEquals(Double one, Double another) {
        if(one == another){
            return true;
        }else if(one == null || another == null){
            return false;
        }else{
           return  isDoubleEquals(one.doubleValue(), another.doubleValue()); 
        }
    }
    
    public static boolean isDoubleEquals(double one, double another, String format) {
        DecimalFormat df = new DecimalFormat(format);
        String oneVal = df.format(one);
        String twoVal = df.format(another);
        return oneVal.equals(twoVal);
    }
    
    /**
     * Both values are rounded to two decimals and compared as text; the same rule equals applies
     * to double properties.
     */
    public static boolean isDoubleEquals(double one, double another) {
        String oneVal = DEFAULT_DECIMAL_FORMAT.get().format(one);
        String twoVal = DEFAULT_DECIMAL_FORMAT.get().format(another);
        return oneVal.equals(twoVal);   
    }
    
}
