/*
 * Counts statistics for questions, answers, votes and users. StatisticItem chooses which named
 * statement runs, and an optional object id narrows the count. The public getNumber sends an empty
 * id to a private overload for site-wide totals. Otherwise hit items go to one shared statement
 * keyed by the item value, and other items go to per-item count statements. Both paths turn a
 * missing count into 0. increase bumps a stored counter for an item and object.
 */
package net.ralrivel.ask.daos.impl;

import java.util.List;
import java.util.Map;

import net.ralrivel.ask.daos.IStatisticDao;
import net.ralrivel.ask.enums.StatisticItem;
import net.ralrivel.ask.models.Statistic;
import net.ralrivel.ask.models.orms.StatisticListRS;
import net.ralrivel.ask.models.orms.StatisticNumberRS;
import net.ralrivel.framework.dao.BizDao;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class StatisticDao extends BizDao<Statistic> implements IStatisticDao {
    private final static Logger log = LoggerFactory.getLogger(StatisticDao.class);

    /**
     * 查询对应对象是否有数字主体
     *
     * @param item 统计项
     * @param id   对象ID
     * @return 统计类
     */
    @Override
    public Statistic findUnique(StatisticItem item, String id) {
        // Only the id is bound to Statistic_findUnique; the item argument does not reach the
        // query.
        return this.getJdbcDao().selectRawOne("Statistic_findUnique", new StatisticListRS(), id);
    }

    /**
     * 获取指定阅读项对应的数量
     *
     * @param item 阅读项
     * @param id   阅读项Id
     * @return 某一项的阅读数量
     */
    @Override
    public Long getNumber(StatisticItem item, String id) {
        // A null item returns null rather than 0, before any id checks.
        if (item == null) {
            return null;
        }
        // An empty or null id means a site-wide total, so the private overload runs. For example,
        // (QUESTION_VOTE_GOOD, "") matches no total item there and returns 0.
        if (StringUtils.isEmpty(id)) {
            return getNumber(item);
        }
        Long number = null;
        // Every hit item shares Statistic_hits and is told apart by binding item.getValue() after
        // the id.
        if (StatisticItem.isHits(item.getValue())) {
            number = this.getJdbcDao().selectRawOne("Statistic_hits", new StatisticNumberRS(), id, item.getValue());
        } else if (StatisticItem.QUESTION_NUM_ANSWER.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalAnswerOfQuestion", new StatisticNumberRS(), id);
        } else if (StatisticItem.QUESTION_VOTE_GOOD.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_goodVoteOfQuestion", new StatisticNumberRS(), id);
        } else if (StatisticItem.QUESTION_VOTE_BAD.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_badVoteOfQuestion", new StatisticNumberRS(), id);
        } else if (StatisticItem.USER_NUM_QUESTION.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalQuestionOfUser", new StatisticNumberRS(), id);
        } else if (StatisticItem.USER_NUM_ANSWER.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalAnswerOfUser", new StatisticNumberRS(), id);
        } else if (StatisticItem.USER_NUM_SELECTED_ANSWER.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalSelectedAnswerOfUser", new StatisticNumberRS(), id);
        }
        // Both a null query result and an item matched by no branch come back as 0. For example,
        // (USER_NUM_ANSWER, "u1") yields 0 when the statement finds nothing.
        return number == null ? 0 : number;
    }

    /**
     * Handles only the four TOTAL_* items and binds no parameters.
     */
    private Long getNumber(StatisticItem item) {
        if (item == null) {
            return null;
        }
        Long number = null;
        if (StatisticItem.TOTAL_QUESTION.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalQuestion", new StatisticNumberRS());
        } else if (StatisticItem.TOTAL_ANSWER.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalAnswer", new StatisticNumberRS());
        } else if (StatisticItem.TOTAL_SELECTED_ANSWER.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalSelectedAnswer", new StatisticNumberRS());
        } else if (StatisticItem.TOTAL_RESOLVED_QUESTION.equals(item)) {
            number = this.getJdbcDao().selectRawOne("Statistic_totalResolvedQuestion", new StatisticNumberRS());
        }
        // Any other item, or a null count, gives 0, so only a null item returns null.
        return number == null ? 0 : number;
    }

    /**
     * 阅读项数量加1
     *
     * @param item 阅读项
     * @param id   对象ID
     * @return 0 - 无更新,1 - 更新了一行
     */
    @Override
    public int increase(StatisticItem item, String id) {
        // Binds id first and then item.getValue(), and a null item throws a NullPointerException
        // when getValue() is called. The return value is updateRaw's affected-row count.
        return this.getJdbcDao().updateRaw("Statistic_increase", id, item.getValue());
    }

    @Override
    public boolean create(Statistic entity) {
        return false;
    }

    @Override
    public int update(Statistic current, Map<String, Object> changeValues) {
        return 0;
    }

    @Override
    public boolean delete(String id) {
        return false;
    }

    @Override
    public List<Statistic> find(Map<String, Object> params) {
        return null;
    }

    @Override
    public List<Statistic> findAll() {
        return null;
    }

    public List<Statistic> find(PaginateDTO page, Map<String, Object> params) {
        return null;
    }

    @Override
    public Statistic findUnique(String id) {
        return null;
    }
}
