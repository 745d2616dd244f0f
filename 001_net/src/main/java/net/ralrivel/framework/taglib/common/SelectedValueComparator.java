/*
 * Decides whether a bound form value selects a candidate value, allowing for a difference in type.
 * isSelected settles identity and nulls first. It then compares two simple values through
 * simpleValueEquals, or scans an array or Iterable bound value element by element.
 * simpleValueEquals uses equals for values of the same class; otherwise it converts the
 * candidate's toString into the bound value's class through convertValue. Every member is static.
 */
package net.ralrivel.framework.taglib.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import net.ralrivel.framework.util.DateHelper;

import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;

/**
 * 判断两个对象值是否相等的工具类。
 */
public abstract class SelectedValueComparator {
    
    /**
     * Pattern passed to DateHelper.format when a candidate is converted for a Date bound value.
     */
    private static final String DATE_MASK = "yyyy-MM-dd HH:mm:ss";
    /**
     * 判断是否为简单类型的value。
     * @param clazz  value的类型
     * @return
     */
    public static boolean isSimpleValueType(Class<?> clazz) {
        // Simple means a primitive or wrapper, any CharSequence, any Date subclass, or any Number,
        // BigDecimal and BigInteger included.
        return (ClassUtils.isPrimitiveOrWrapper(clazz)
                || CharSequence.class.isAssignableFrom(clazz)
                || Date.class.isAssignableFrom(clazz)
                || Number.class.isAssignableFrom(clazz));
    }
    
    /**
     * 判断绑定值是否与候选值一致。
     * @param boundValue  对象绑定值
     * @param candidateValue  候选值
     * @return
     */
    public static boolean isSelected(Object boundValue, Object candidateValue) {
        if(boundValue == candidateValue) {
            /*
             * 两对象为同一实例，直接返回。
             */
            return true;
        }
        if(boundValue == null || candidateValue == null) {
            /*
             * 一方为空另一方非空，直接返回false。如果都是空，在前面直接返回true了。
             */
            return false;
        }

        Class boundValClz = boundValue.getClass();
        Class candidateClz = candidateValue.getClass();
        boolean isSimple = isSimpleValueType(candidateClz);
        /*
         * 两者都是简单类型的情况下，如果都是同一类型，直接用equals来判断，
         * 如果不同类型，则把候选值转换成绑定值的类型进行判断。
         */
        if(isSimpleValueType(boundValClz) && isSimple) {
            // Example: bound Integer 2 and candidate String "2" are different classes. "2" is
            // parsed with Integer.parseInt, giving 2, which is equal. A non-numeric candidate
            // string is not selected.
            return simpleValueEquals(boundValClz, boundValue, candidateClz, candidateValue);
        }

        // Arrays, primitive ones included, are wrapped as a List for the Iterable scan. For
        // example, bound int[]{1,3} with candidate "3" matches on the second element.
        if(boundValue.getClass().isArray()) {
            boundValue = CollectionUtils.arrayToList(boundValue);
        }
        if(boundValue instanceof Iterable<?>) {
            /*
             * 如果绑定值是Iterable类型（List、Set、Map.Keys）时，拿每一个元素去跟候选值比较，
             * 与其中一个相匹配即认为是被选中的。
             */
            Iterable<?> bValue = (Iterable<?>) boundValue;
            // Null elements are skipped. Non-simple elements, or a non-simple candidate, never
            // match.
            for(Object value : bValue) {
                if(value == null) {
                    continue;
                }

                Class itemValClz = value.getClass();
                if(isSimple && isSimpleValueType(itemValClz)
                        && simpleValueEquals(itemValClz, value, candidateClz, candidateValue)) {
                    return true;
                }
            }
        }

        // Every other combination is not selected, such as a simple bound value with a non-simple
        // candidate, or an Iterable with no matching element.
        return false;
    }

    /**
     * 判断简单类型的两个对象值是否一致。
     * @param targetClz  绑定值类型
     * @param boundVal  绑定值
     * @param candidateClz  候选值类型
     * @param candidateValue  候选值
     * @return
     */
    private static boolean simpleValueEquals(Class targetClz, Object boundVal, Class candidateClz, Object candidateValue) {
        // Classes must be identical; BigDecimal values of the same class still differ when their
        // scale differs, because BigDecimal.equals counts scale.
        if(targetClz == candidateClz) {
            /*
             * 当两个对象是同一类型时，直接用equals来判断。
             */
            return boundVal.equals(candidateValue);
        }

        try {
            // Conversion always goes into the bound class. Bound Long 5 with candidate Integer 5
            // parses "5" as a Long and matches. Bound String "5" returns "5" unchanged and matches
            // as well.
            Object convertedVal = convertValue(targetClz, candidateValue.toString());
            return boundVal.equals(convertedVal);
        } catch (NumberFormatException e) {
            // A candidate that does not parse as the bound type, such as an empty key, differs.
            return false;
        }
    }
    
    /**
     * 根据指定类型把字符串转换成指定类型的类型。
     * @param type 转换目标类型
     * @param value 转化对象的字符串表达
     * @return Object 转化后的Object对象.
     */
    public static Object convertValue(Class type, String value) {
        if ( type == String.class ) {
            return value;
        }else if ( type == Integer.class || type == int.class ) {
            return Integer.parseInt(value);
        }else if ( type == Double.class || type == double.class ) {
            return Double.parseDouble(value);
        }else if ( type == Date.class || Date.class.isAssignableFrom(type)) {
            // Any Date subclass is routed here, and the result of DateHelper.format is then
            // compared with the bound value by equals.
            return DateHelper.format(DATE_MASK,value);
        }else if ( type == Long.class || type == long.class ) {
            return Long.parseLong(value);
        }else if ( type == Boolean.class || type == boolean.class ) {
            // parseBoolean gives true only for "true" in any letter case, so bound false matches a
            // candidate such as "abc".
            return Boolean.parseBoolean(value);
        }else if ( type == Byte.class || type == byte.class ) {
            return Byte.parseByte(value);
        }else if ( type == Short.class || type == short.class ) {
            return Short.parseShort(value);
        }else if (  type == Character.class || type == char.class) {
            // Only the first character is used, so bound 'a' matches candidate "abc".
            return new Character(value.charAt(0));
        }else if ( type == Float.class || type == float.class ) {
            return Float.parseFloat(value);
        }else if ( type == BigInteger.class ) {
            return new BigInteger(value);
        }else if ( type == BigDecimal.class ) {
            // The BigDecimal keeps the scale of the string, so bound 2.0 does not match candidate
            // "2".
            return new BigDecimal(value);
        }
        // Any other class gets the string back, so the result then rests on the bound value's
        // equals with that string.
        return value;
    }
    
    /**
     * 2 and 3 box to Integers of the same class, equals fails, and false is printed.
     */
    public static void main(String[] args) {
        int i1 = 2;
        Integer i2 = 3;
        
        boolean result = SelectedValueComparator.isSelected(i1, i2);
        System.out.println(result);
    }
}
