/*
 * Base for conditional nodes that render their child node only when isCondition holds for the
 * current context. Subclasses decide the test, and the shared compare method reads the value bound
 * to propertyAttr. It compares that value either to a second bound property or to a constant
 * string. compareValues converts the right side to the left side's class from its string form, and
 * compares string forms when either side is not Comparable. It reports a null on exactly one side
 * as NOT_COMPARABLE.
 */
package net.ralrivel.framework.engine.builder.xml.dynamic;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import net.ralrivel.framework.util.DateHelper;

/**
 * 条件基类
 *
 * 
 */
public abstract class CompareSqlNode implements SqlNode
{

    /**
     * Lies outside the int range that compareTo returns, so after widening to long it never
     * collides with a real result; because it is negative, ordering tests must exclude it
     * explicitly.
     */
    public static final long NOT_COMPARABLE = Long.MIN_VALUE;

    private static final String DATE_MASK = "yyyy/MM/dd HH:mm:ss";

    private final String comparePropertyAttr;

    private final String compareValueAttr;

    private final String propertyAttr;

    private final SqlNode contents;

    public CompareSqlNode(SqlNode contents, String propertyAttr, String comparePropertyAttr, String compareValueAttr)
    {
        this.propertyAttr = propertyAttr;
        this.comparePropertyAttr = comparePropertyAttr;
        this.compareValueAttr = compareValueAttr;
        this.contents = contents;
    }

    @Override
    public boolean apply(IDynamicContext context)
    {
        if (isCondition(context))
        {
            // The child's return value is ignored; this node returns true either way.
            contents.apply(context);
        }
        return true;
    }

    /**
     * 判断条件是否成立
     * 
     * @param context   上下文
     * @return  <CODE>true</CODE>表示条件成立，反之则否
     */
    public abstract boolean isCondition(IDynamicContext context);

    /**
     * 比较
     * 
     * @param context   上下文
     * @return  比较的结果
     */
    protected long compare(IDynamicContext context)
    {
        // A null left value leaves type null, which does no harm because compareValues then takes
        // its null branch without converting.
        Object value1 = context.getBindValue(propertyAttr);
        Class type = null;
        if (value1 != null)
        {
            type = value1.getClass();
        }
        // A compare property takes precedence over a constant when both are configured.
        if (comparePropertyAttr != null)
        {
            Object value2 = context.getBindValue(comparePropertyAttr);
            return compareValues(type, value1, value2);
        }
        else if (compareValueAttr != null)
        {
            return compareValues(type, value1, compareValueAttr);
        }
        else
        {
            // Reached only when the constructor got neither a compare property nor a constant.
            throw new RuntimeException("Error comparing in conditional fragment.  Uknown 'compare to' values.");
        }
    }

    /**
     * 比较
     * 
     * @param type    值1类型
     * @param value1  值1
     * @param value2  值2
     * @return    比较结果
     */
    protected long compareValues(Class type, Object value1, Object value2)
    {
        long result = NOT_COMPARABLE;

        if (value1 != null && value2 != null)
        {
            // Example: left value Integer 5 and constant "3" turn the constant into Integer 3, so
            // compareTo returns a positive number.
            if (value2.getClass() != type)
            {
                value2 = convertValue(type, value2.toString());
            }

            // unless both are comparable, compare their string forms
            if (!(value1 instanceof Comparable) || !(value2 instanceof Comparable))
            {
                value1 = value1.toString();
                value2 = value2.toString();
            }

            result = ((Comparable)value1).compareTo(value2);
        }
        else
        {
            // Two nulls compare as equal (0); exactly one null gives NOT_COMPARABLE.
            result = (value1 == value2 ? 0 : NOT_COMPARABLE);
        }

        return result;

    }

    /**
     * 转换
     * 
     * @param type    值类型
     * @param value 值
     * @return    转换结果
     */
    protected Object convertValue(Class type, String value)
    {
        Object newValue;

        // When called from compare the type is a runtime class and so never primitive; the
        // primitive checks matter only for other callers.
        if (type == String.class)
        {
            newValue = value;
        }
        else if (type == Integer.class || type == int.class)
        {
            newValue = Integer.valueOf(value);
        }
        else if (type == Double.class || type == double.class)
        {
            newValue = Double.valueOf(value);
        }
        else if (type == Date.class)
        {
            newValue = DateHelper.format(DATE_MASK, value);
        }
        else if (type == Boolean.class || type == boolean.class)
        {
            newValue = Boolean.valueOf(value);
        }
        else if (type == Byte.class || type == byte.class)
        {
            newValue = Byte.valueOf(value);
        }
        else if (type == Short.class || type == short.class)
        {
            newValue = Short.valueOf(value);
        }
        else if (type == Character.class || type == char.class)
        {
            newValue = new Character(value.charAt(0));
        }
        else if (type == Long.class || type == long.class)
        {
            newValue = Long.valueOf(value);
        }
        else if (type == Float.class || type == float.class)
        {
            newValue = Float.valueOf(value);
        }
        else if (type == BigInteger.class)
        {
            newValue = new BigInteger(value);
        }
        else if (type == BigDecimal.class)
        {
            newValue = new BigDecimal(value);
        }
        else
        {
            // Types not listed above keep the raw string.
            newValue = value;
        }
        return newValue;
    }

    /**
     * 获取比较属性名
     * 
     * @return    比较属性名
     */
    protected String getComparePropertyAttr()
    {
        return this.comparePropertyAttr;
    }

    /**
     * 获取常量值
     * 
     * @return   常量值
     */
    protected String getCompareValueAttr()
    {
        return this.compareValueAttr;
    }

    /**
     * 获取被比较的属性
     * 
     * @return   被比较的属性
     */
    protected String getPropertyAttr()
    {
        return this.propertyAttr;
    }
}
