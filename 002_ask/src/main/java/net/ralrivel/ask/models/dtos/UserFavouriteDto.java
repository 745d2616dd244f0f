/*
 * A paginated transfer object for one favourite record. It holds the record id, a favouriting
 * user, the question, a creating user, a creation time and a selected flag. It extends
 * PaginateDTO, so the same object can also carry paging parameters when listing favourites.
 */
package net.ralrivel.ask.models.dtos;

import java.util.Date;

import net.ralrivel.ask.models.Question;
import net.ralrivel.ask.models.User;
import net.ralrivel.framework.mvc.dto.PaginateDTO;

/**
 * 
 * 用户收藏信息传输对象
 * 
 */
public class UserFavouriteDto extends PaginateDTO {
    private static final long serialVersionUID = 9002621294454880329L;

    private String id;
    private User   fUser;
    private Question question;
    private User createUser;
    private Date fCreateTime;
    private boolean selected;
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The lowercase f kept after get and set means bean introspection sees this property as fUser,
     * and fCreateTime works the same way.
     */
    public User getfUser() {
        return fUser;
    }

    public void setfUser(User fUser) {
        this.fUser = fUser;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public User getCreateUser() {
        return createUser;
    }

    public void setCreateUser(User createUser) {
        this.createUser = createUser;
    }

    public Date getfCreateTime() {
        return fCreateTime;
    }

    public void setfCreateTime(Date fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * The getter uses the get prefix rather than is for this primitive boolean, and JavaBeans
     * introspection accepts either form.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
