package net.ralrivel.ask.common.util;

/**
 * 类别内子类树层级计算(如:按城市area,评论comment)
 */
public class CategoryUtils {

    /**
     * 基于类别值的多层级计算
     * 计算子区域区间值
     *
     * treeLevel 为具体类目层级。
     * 比如：范式为2-2-2，100000(所有区域编码)-
     * treeLevel=1 查询子项， 且父项为100000，返回范围[100000,110000)；
     * treeLevel=2，查询子项，且父项为101000,返回[101000,101100)；
     * treeLevel=3,查询子项，且父项为503300，返回[503300,503301)
     *
     * @param: encodeMode 编码范式如2-2-2-2-2（范式为5级）
     * @param: code 父级区域编码如510000
     * @param: treeLevel 按范式解析后，当前编码深入层级（仅针对父类）
     * @return: long[] 范围为[a,b)，按范式取code前treeLevel级的编码，a为其右补0，b为其加1后右补0
     */
    public static long[] calChildrenCodeRange(String encodeMode, long code, int treeLevel) {
        String[] modes = encodeMode.split("-");
        String codeStr = code + "";
        int endIndex = 0;
        for (int i = 0; i < treeLevel; i++) {
            endIndex += Integer.parseInt(modes[i]);
        }
        //expansion *10^扩大倍数
        long beginCode = (long) ((Long.parseLong(codeStr.substring(0, endIndex))) * (Math.pow(10, ((codeStr.length())-endIndex))));
        long endCode = (long) (((Long.parseLong(codeStr.substring(0, endIndex))) + 1) * (Math.pow(10, (codeStr.length())-endIndex)));

        return new long[]{beginCode, endCode};
    }

    /**
     *基于类别的多层级计算
     * 返回之间范围
     *
     * treeLevel 为具体类目层级。
     * 比如：范式为2-2-2，100000(所有区域编码)-
     * treeLevel=1 查询子项， 且父项为100000，返回范围[100000,110000)-->[100000,109999]；
     *
     * treeLevel=2，查询子项，且父项为101000,返回[101000,101100)-->[101000,101099]；
     *
     * treeLevel=3,查询子项，且父项为503100,返回[503100，503101)--->[503100~503100]
     * @param: encodeMode 编码范式如2-2-2-2-2（范式为5级）
     * @param: code 父级区域编码如510000
     * @param: treeLevel 按范式解析后，当前编码深入层级（仅针对父类）
     * @return: long[] [a,b)范围减一-->[a,b-1]
     */
    public static long[] calChildrenCodeBetweenRange(String encodeMode, long code, int treeLevel) {
        long[] range = calChildrenCodeRange(encodeMode, code, treeLevel);
        range[1] = range[1] - 1;
        return range;
    }


    /**
     *
     * 计算父编码（比如：510100--->510000）
     *
     * treeLevel 为具体类目层级。
     * 比如：范式为2-2-2，100000(所有区域编码)-
     *
     * treeLevel<=1,返回为0
     * treeLevel=2，code为101000,返回为100000；
     * treeLevel=3,code为101001,返回为101000；
     * @param: encodeMode 编码范式如2-2-2-2-2（范式为5级）
     * @param: code 当前类目编码
     * @param: treeLevel code所在树层级
     * @return:
     */
    public static long calParentCode(String encodeMode, long code, int treeLevel) {
        if(treeLevel<=1){
            return 0L;
        }
        String[] modes = encodeMode.split("-");
        String codeStr = code + "";
        int endIndex = 0;
        for (int i = 0; i < treeLevel - 1; i++) {
            endIndex += Integer.parseInt(modes[i]);
        }
        //expansion *10^扩大倍数
        return (long) ((Long.parseLong(codeStr.substring(0, endIndex))) * (Math.pow(10, ((codeStr.length())-endIndex))));
    }


    public static void main(String[] args) {
        long[] codes = calChildrenCodeRange("2-2-2", 100000, 1);

        System.out.println("from:"+codes[0]+",to:"+codes[1]);

        codes = calChildrenCodeBetweenRange("2-2-2", 101000, 2);
        System.out.println("from:"+codes[0]+",to:"+codes[1]);

        System.out.println("parent:"+calParentCode("2-2-2", 101000, 2));
        System.out.println("parent:"+calParentCode("2-2-2", 100000, 1));
        System.out.println("parent:"+calParentCode("2-2-2", 101001, 3));
        System.out.println("parent:"+calParentCode("2-2-2", 503321, 3));
        System.out.println("parent:"+calParentCode("2-2-2", 503300, 2));
    }

}
