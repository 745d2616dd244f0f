/*
 * Backs the signed-in user's favourite-questions pages under /userFavourite. main renders the
 * category schemas and root items the user's data roles allow. search lists the user's favourites
 * with live hit and answer counts. add, cancel and delete create or remove one favourite. Those
 * four actions key favourites by getCurrentUser().getUserId(). add and cancel answer with JSON
 * carrying favouriteStatus, while delete redirects back to the main page.
 */
package net.ralrivel.ask.controllers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.ask.bo.CategoryView;
import net.ralrivel.ask.common.base.BaseAskController;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.CategoryItem;
import net.ralrivel.ask.models.CategorySchema;
import net.ralrivel.ask.models.UserFavourite;
import net.ralrivel.ask.models.dtos.UserFavouriteDto;
import net.ralrivel.ask.services.ICategoryItemService;
import net.ralrivel.ask.services.ICategorySchemaService;
import net.ralrivel.ask.services.IStatisticService;
import net.ralrivel.ask.services.IUserFavouriteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/userFavourite")
public class UserFavouriteController extends BaseAskController {

	@Autowired
	private IUserFavouriteService userFavouriteService;
	@Autowired
	private ICategorySchemaService categorySchemaService;
	@Autowired
	private ICategoryItemService categoryItemService;
	@Autowired
	private IStatisticService statisticService;

	/**
	 * 收藏夹
	 */
	@RequestMapping(value = "/main", method = RequestMethod.GET)
	public String main(Model model) {
		List<CategoryView> categoryViews = buildCategoryView();
		model.addAttribute("categoryViews", categoryViews);
		return "userFavourite/main";
	}

	/**
	 * 用户个人收藏夹问题搜索
	 */
	@RequestMapping("/search")
	public String search(Model model, UserFavouriteDto userFavouriteDto) {

		userFavouriteDto.setPageSize(20);
		// Only the current user's id goes into the search parameters, and totalCount is then set
		// from the size of the returned list.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", getCurrentUser().getUserId());
		List<UserFavouriteDto> ufdList = userFavouriteService.search(params);
		userFavouriteDto.setTotalCount(ufdList.size());
		// Two statistic lookups per favourite fill the nested question's counts, so 10 favourites
		// cost 20 calls.
		for (UserFavouriteDto ufd : ufdList) {
			ufd.getQuestion().setHits(statisticService.getNumber(StatisticItem.QUESTION_HITS, ufd.getQuestion().getId()));
			ufd.getQuestion().setNumAnswer(statisticService.getNumber(StatisticItem.QUESTION_NUM_ANSWER, ufd.getQuestion().getId()).intValue());
		}
		model.addAttribute("userFavourite", ufdList);

		return "userFavourite/userFavouriteListFrag";
	}
	
	/**
	 * 添加问题收藏
	 */
	@RequestMapping(value = "/add", method = RequestMethod.POST)
	public ModelAndView create(String id) {
		UserFavourite uf = new UserFavourite();
		uf.setUserId(getCurrentUser().getUserId());
		uf.setQuestionId(id);
		uf.setCreateTime(new Date());
		boolean r = userFavouriteService.create(uf);
		
		ModelMap dataMap = new ModelMap();
		// Reports the service's success flag; failure is sent as the literal string "null", not a
		// JSON null.
		dataMap.addAttribute("favouriteStatus", r ? "created" : "null");
		return renderJson(dataMap);
	}
	
	/**
	 * 取消问题收藏
	 */
	@RequestMapping(value = "/cancel", method = RequestMethod.POST)
	public ModelAndView cancel(String id) {
		// The lookup pairs the question id with the signed-in user's id, so it addresses that
		// user's own favourite.
		UserFavourite uf = userFavouriteService.findByQuestionId(id, getCurrentUser().getUserId());		
		boolean r = userFavouriteService.delete(uf);
		
		ModelMap dataMap = new ModelMap();
		dataMap.addAttribute("favouriteStatus", r ? "canceled" : "null");
		return renderJson(dataMap);
	}
	
	/**
	 * 删除收藏夹中的问题
	 */
	@RequestMapping("/delete")
	public ModelAndView delete(String id) {
		UserFavourite uf = userFavouriteService.findByQuestionId(id, getCurrentUser().getUserId());		
		userFavouriteService.delete(uf);
		return redirect("/userFavourite/main.htm");
	}

	
	/**
	 * Builds one CategoryView per visible schema, each holding that schema's level-1 items. A null
	 * or empty data-role map skips both filters, so every schema and root item is shown.
	 */
	private List<CategoryView> buildCategoryView() {
		Map<String, java.util.List<Long>> roleDataMap = getCurrentUser().getDataRoleMap();
		List<CategorySchema> schemas = categorySchemaService.findAll();
		if (roleDataMap != null && !roleDataMap.isEmpty()) {
			// Walks backwards so that removing index i never shifts an unvisited entry. With 3
			// schemas, removing index 1 only moves index 2, which is already checked. Removal
			// edits the list that findAll returned.
			for (int i = schemas.size() - 1; i >= 0; i--) {
				if (!roleDataMap.containsKey(schemas.get(i).getId())) {
					schemas.remove(i);
				}
			}
		}
		List<CategoryView> categoryViews = new ArrayList<CategoryView>();
		List<CategoryItem> rootItems;
		CategoryView view;
		for (CategorySchema schema : schemas) {
			rootItems = categoryItemService.findByLevel(schema.getId(), 1);
			//根据角色数据权限过滤根节点数据
			if (roleDataMap != null && !roleDataMap.isEmpty()) {
				for (int i = rootItems.size() - 1; i >= 0; i--) {
					// Schemas with no key in the map were removed above. Root items whose code is
					// not in that schema's list are dropped.
					List<Long> itemCodes = roleDataMap.get(schema.getId());
					if (!itemCodes.contains(rootItems.get(i).getCode())) {
						rootItems.remove(i);
					}
				}
			}
			view = new CategoryView();
			view.setCategorySchemaId(schema.getId());
			view.buildSchemaView(schema);
			view.setRootItems(rootItems);
			categoryViews.add(view);
		}
		return categoryViews;
	}
}
