/*
 * Holds one account record as a plain mutable bean. It has a no-arg constructor, an id-only
 * constructor and an all-fields constructor, plus a getter and setter for every field. Both
 * argument-taking constructors first ask the Robust PatchProxy whether a redirect is registered
 * through the shared static changeQuickRedirect. If one is, the call is handed to PatchProxy and
 * this class assigns no fields itself. No accessor checks or converts values, so every field may
 * be null.
 */
package com.sankuai.waimai.platform.db.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Account {
    /**
     * This is shared by all instances, and both argument-taking constructors pass it to PatchProxy
     * to decide whether to redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long id;
    private Long userId;
    private String phone;
    private String email;
    private String userName;
    private String token;
    /**
     * Like the other flag-like fields, this is a boxed Integer, so unboxing it while unset throws
     * NullPointerException.
     */
    private Integer hasPassword;
    private Float value;
    private Integer hasPayPassword;
    private Integer isBindBankCard;
    private String avatarUrl;

    /**
     * This constructor bypasses PatchProxy and leaves every field null until the setters fill
     * them.
     */
    public Account() {
    }

    public Account(final Long id) {
        // The argument is boxed into an array so PatchProxy can hand it to redirected code.
        Object[] objArr = {id};
        ChangeQuickRedirect changeQuickRedirect = Account.changeQuickRedirect;
        // When a redirect is active, the early return skips the assignment below, and id stays
        // null unless the dispatched code sets it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "738bdf904d78441d8aa86307e706e35a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "738bdf904d78441d8aa86307e706e35a");
            return;
        }
        this.id = id;
    }

    public Account(final Long id, final Long userId, final String phone, final String email, final String userName, final String token, final Integer hasPassword, final Float value, final Integer hasPayPassword, final Integer isBindBankCard, final String avatarUrl) {
        // The array lists all eleven arguments in parameter order, which is the order PatchProxy
        // forwards them in.
        Object[] objArr = {id, userId, phone, email, userName, token, hasPassword, value, hasPayPassword, isBindBankCard, avatarUrl};
        ChangeQuickRedirect changeQuickRedirect = Account.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb0748af57e49defae0ec24cbb917997", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb0748af57e49defae0ec24cbb917997");
            return;
        }
        // These assignments run only when no redirect took over. They store each reference exactly
        // as passed, without validation.
        this.id = id;
        this.userId = userId;
        this.phone = phone;
        this.email = email;
        this.userName = userName;
        this.token = token;
        this.hasPassword = hasPassword;
        this.value = value;
        this.hasPayPassword = hasPayPassword;
        this.isBindBankCard = isBindBankCard;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Getters return the stored reference directly, which is null for any field never assigned.
     */
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public Integer getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(final Integer hasPassword) {
        this.hasPassword = hasPassword;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(final Float value) {
        this.value = value;
    }

    public Integer getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(final Integer hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    public Integer getIsBindBankCard() {
        return isBindBankCard;
    }

    public void setIsBindBankCard(final Integer isBindBankCard) {
        this.isBindBankCard = isBindBankCard;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(final String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
