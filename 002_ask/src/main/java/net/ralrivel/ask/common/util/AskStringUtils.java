/*
 * Turns an underscore-separated column name into a lower-camel property name.
 */
package net.ralrivel.ask.common.util;

/**
 * 常用字符串处理工具类
 */
public final class AskStringUtils {
    /**
     * col_name-->colName
     * 把数据库列名(大写+下划线)转换为Java对象属性名(首字母小写+驼峰法)的形式
     * @param column
     * @return 转换后的列名
     */
    public static String parseColumnToPascal(String column){
        String[] arr=column.split("_");
        StringBuilder pascal= new StringBuilder();
        if (arr!=null)
            pascal.append(arr[0].substring(0, 1).toLowerCase() + arr[0].substring(1));
        if (arr.length>1)
            for (int i=1; i<arr.length; i++)
                pascal.append(arr[i].substring(0, 1).toUpperCase() + arr[i].substring(1));
        return pascal.toString();
    }
}
