/*
 * Declares no members, so an instance conveys only its type.
 */
package com.sankuai.waimai.business.search.model;

public final class PlaceholderModel {
}
