// Stand-in for the maker's chat SDK (not served): the card (name and picture) of a user, group or public account.
package com.sankuai.xm.im.vcard.entity;

public class VCard {
}
