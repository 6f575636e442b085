/*
 * Plain mutable holder for the header values attached to an FdApiResult; it has no logic of its
 * own.
 */
package com.cymerio.apicalls;

public class FdApiHeader {

  /**
   * Fields use boxed types so that null can mark a value that was never set, as distinct from 0.
   */
  private String prodSrc;
  private Integer cartCount;
  private Long cartTimestamp;
  private String newAuthHash;
  private Long favTimestamp;
  private String roles;
  private String cacheGroup;
  private Integer favCount;
  private String xExp;

  /**
   * Leaves every field null; values are filled in only through the setters.
   */
  public FdApiHeader() {
  }

  public String getCacheGroup() {
    return cacheGroup;
  }

  public Integer getCartCount() {
    return cartCount;
  }

  public Long getCartTimestamp() {
    return cartTimestamp;
  }

  public Integer getFavCount() {
    return favCount;
  }

  public Long getFavTimestamp() {
    return favTimestamp;
  }

  public String getNewAuthHash() {
    return newAuthHash;
  }

  public String getProdSrc() {
    return prodSrc;
  }

  public String getRoles() {
    return roles;
  }

  public String getxExp() {
    return xExp;
  }

  public void setCacheGroup(String cacheGroup) {
    this.cacheGroup = cacheGroup;
  }

  public void setCartCount(Integer cartCount) {
    this.cartCount = cartCount;
  }

  public void setCartTimestamp(Long cartTimestamp) {
    this.cartTimestamp = cartTimestamp;
  }

  public void setFavCount(Integer favCount) {
    this.favCount = favCount;
  }

  public void setFavTimestamp(Long favTimestamp) {
    this.favTimestamp = favTimestamp;
  }

  public void setNewAuthHash(String newAuthHash) {
    this.newAuthHash = newAuthHash;
  }

  public void setProdSrc(String prodSrc) {
    this.prodSrc = prodSrc;
  }

  public void setRoles(String roles) {
    this.roles = roles;
  }

  public void setxExp(String xExp) {
    this.xExp = xExp;
  }
}
