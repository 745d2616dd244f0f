/*
 * Serves list, add, edit, show and delete pages for knowledge-point items, plus a JSON endpoint
 * that loads the children of one item. Each item belongs to a category schema whose encode mode,
 * such as 2-2-2, splits an item's numeric code into per-level digit groups. Children are found as
 * the items of the same schema, one level deeper, whose codes fall in the range derived from the
 * parent's code prefix. The schema's dash-separated name codes supply a label for the child level.
 */
package net.ralrivel.ask.controllers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.common.util.CategoryUtils;
import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.ask.services.ICategoryItemService;
import net.ralrivel.ask.services.ICategorySchemaService;
import net.ralrivel.framework.mvc.controller.BaseController;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;

/**
 * 知识点层级
 */
@Controller
@RequestMapping("/categoryItem")
public class CategoryItemController extends BaseController {

    @Autowired
    private ICategoryItemService categoryItemService; // CategoryItem Service

    @Autowired
    private ICategorySchemaService categorySchemaService; // CategorySchema Service

    /**
     * CategoryItem List
     *
     * @return
     */
    @RequestMapping(method = RequestMethod.GET)
    public ModelAndView index() {
        Map<String, Object> model = new HashMap<String, Object>();
        // 获取 CategoryItem List
        model.put("categoryItems", categoryItemService.listCategoryItemInfo());
        // 返回 View
        return renderView("categoryItem/index", model);
    }

    /**
     * CategoryItem Add Index
     *
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.GET)
    public ModelAndView add() {
        // A blank CategoryItem lets the add form bind its fields without null checks.
        Map<String, Object> model = new HashMap<String, Object>();
        // 默认model
        model.put("categoryItem", new CategoryItem());
        // 获取 CategorySchema List
        model.put("categorySchemas", categorySchemaService.findAll());
        // 返回 View
        return renderView("categoryItem/add", model);
    }

    /**
     * CategoryItem Add Post
     *
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public ModelAndView add(CategoryItem categoryItem) {
        // 创建 CategoryItem
        categoryItemService.create(categoryItem);
        // 返回 View
        return redirect("categoryItem.htm");
    }

    /**
     * CategoryItem Edit Index
     *
     * @return
     */
    @RequestMapping(value = "/edit/{id}", method = RequestMethod.GET)
    public ModelAndView edit(@PathVariable("id") String id) {
        // The schema list is loaded again so the edit form can offer a change of schema.
        Map<String, Object> model = new HashMap<String, Object>();
        // 获取 CategoryItem
        model.put("categoryItem", categoryItemService.findById(id));

        // 获取 CategorySchema List
        model.put("categorySchemas", categorySchemaService.findAll());

        // 返回 View
        return renderView("categoryItem/edit", model);

    }

    /**
     * CategoryItem Edit Post
     *
     * @return
     */
    @RequestMapping(value = "/edit", method = RequestMethod.POST)
    public ModelAndView edit(CategoryItem categoryItem) {
        // 获取 CategoryItem
        CategoryItem oldCategoryItem = categoryItemService.findById(categoryItem.getId());
        // 更新 CategoryItem
        categoryItemService.update(categoryItem, oldCategoryItem);
        // 返回 View
        return redirect("categoryItem.htm");
    }

    /**
     * CategoryItem Show Index
     *
     * @return
     */
    @RequestMapping(value = "/show/{id}", method = RequestMethod.GET)
    public ModelAndView show(@PathVariable("id") String id) {
        // 获取知识点
        CategoryItem categoryItem = categoryItemService.findById(id);
        // An unknown id renders the 404 view instead of failing on the schema lookup.
        if (categoryItem == null) {
            return renderView("404");
        }
        // 获取知识点类型
        CategorySchema categorySchema = categorySchemaService.findById(categoryItem.getCategorySchemaId());

        Map<String, Object> model = new HashMap<>();
        model.put("categoryItem", categoryItem);
        model.put("categorySchema", categorySchema);
        // 返回 View
        return renderView("categoryItem/show", model);
    }

    /**
     * CategoryItem Delete
     *
     * @return
     */
    @RequestMapping(value = "/delete/{id}", method = RequestMethod.GET)
    public ModelAndView delete(@PathVariable("id") String id) {
        // 删除 CategoryItem
        categoryItemService.delete(id);
        // 返回 View
        return redirect("categoryItem.htm");
    }

    /**
     * CategoryItem child
     *
     * @return
     */
    @RequestMapping(value = "/loadChildren", method = RequestMethod.GET)
    public ModelAndView load(@RequestParam(value = "categoryItemId", required = true) String categoryItemId) {
        // required=true only rejects a missing parameter; an empty value reaches the else branch.
        // With mode 2-2-2, code 101000 and level 2, the first four digits 1010 give the range
        // [101000, 101100), searched at level 3.
        if (StringUtils.isNotEmpty(categoryItemId)) {
            // 获取当前对象
            CategoryItem categoryItem = categoryItemService.findById(categoryItemId);
            // 获取类别定义
            CategorySchema schema = categorySchemaService.findById(categoryItem.getCategorySchemaId());
            // 计算区间
            long[] codes = CategoryUtils.calChildrenCodeRange(schema.getEncodeMode(), categoryItem.getCode(), categoryItem.getTreeLevel());
            // 获取子知识
            List<CategoryItem> categoryItems = categoryItemService.findChildrenByCodes(categoryItem.getCategorySchemaId(), categoryItem.getTreeLevel() + 1, codes[0], codes[1]);

            Map<String, Object> model = new HashMap<>();

            // Splits the schema's name codes into one label per level.
            String[] nameCodes = schema.getNameCodes().split("-");
            model.put("items", categoryItems);
            // Index treeLevel is the label of the next level down; with names a-b-c and level 1
            // the label is b, and a parent on the last level gets an empty label.
            if (categoryItem.getTreeLevel() < nameCodes.length)
                model.put("name", nameCodes[categoryItem.getTreeLevel()]);
            else
                model.put("name", "");

            return renderJson(model);
        } else {
            // Returns the same JSON shape as a real result, so the client needs no special case.
            Map<String, Object> model = new HashMap<>();
            model.put("items", new ArrayList<CategoryItem>());
            model.put("name", "");
            return renderJson(model);
        }
    }

}
