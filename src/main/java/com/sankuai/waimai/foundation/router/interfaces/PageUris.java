/*
 * Collects the app's page routes as string constants, each built by appending a path to
 * WaimaiUriConstants.routerBaseUri. Interface fields are implicitly public static final, so each
 * string is built once, when PageUris is first initialized. Every constant depends only on
 * routerBaseUri, so their declaration order does not matter. The one static method,
 * getNotificationSettingPage, adds no route of its own and returns an existing one.
 */
package com.sankuai.waimai.foundation.router.interfaces;

/**
 * Each path is appended with a leading slash and no separator check, so a routerBaseUri that ends
 * in a slash would make search end in "//search". Some entries share a value: selfDeliveryShop and
 * selfDeliveryShopAlias are both "/selfdeliveryshop", and goodsListPage equals
 * GoodsListUri.goodsList. Changing one of them without the others splits one route into two. Paths
 * keep the case they are written in, such as "/NonDelivery" and "/productComment".
 * uselessCouponList is the only path with two segments, nested under the "/order" path that order
 * uses.
 */
public interface PageUris {

    /**
     * 欢迎页
     */
    String welcome = WaimaiUriConstants.routerBaseUri + "/welcome";

    /**
     * 餐厅页
     */
    String restaurant = WaimaiUriConstants.routerBaseUri + "/restaurant";

    /**
     * 限制配送范围的餐厅页
     */
    String restrictRestaurant = WaimaiUriConstants.routerBaseUri + "/restrictrestaurant";

    /**
     * 商品列表页
     */
    String goodsListPage = WaimaiUriConstants.routerBaseUri + "/sc_goods_list";

    /**
     * 到店自取页面
     */
    String selfDeliveryShop = WaimaiUriConstants.routerBaseUri + "/selfdeliveryshop";

    /**
     * 搜索页
     */
    String search = WaimaiUriConstants.routerBaseUri + "/search";

    /**
     * 全局搜索页
     */
    String searchGlobal = WaimaiUriConstants.routerBaseUri + "/searchglobal";

    /**
     * 收藏页
     */
    String myCollect = WaimaiUriConstants.routerBaseUri + "/mycollect";

    /**
     * 历史足迹
     */
    String footprint = WaimaiUriConstants.routerBaseUri + "/footprint";

    /**
     * 非配送页
     */
    String nonDelivery = WaimaiUriConstants.routerBaseUri + "/NonDelivery";

    /**
     * 购物车页
     */
    String globalCart = WaimaiUriConstants.routerBaseUri + "/globalcart";

    /**
     * 商品详情页
     */
    String goodsDetail = WaimaiUriConstants.routerBaseUri + "/goodsdetail";

    /**
     * 绑定手机号
     */
    String bindPhone = WaimaiUriConstants.routerBaseUri + "/bindphone";

    /**
     * 地址列表
     */
    String addressList = WaimaiUriConstants.routerBaseUri + "/addresslist";

    /**
     * 订单确认页
     */
    String orderConfirm = WaimaiUriConstants.routerBaseUri + "/orderconfirm";

    /**
     * 小费设置页
     */
    String takeoutTip = WaimaiUriConstants.routerBaseUri + "/takeouttip";

    /**
     * 外卖验证页面
     */
    String wmVerification = WaimaiUriConstants.routerBaseUri + "/wmverification";

    /**
     * poi内关键字搜索
     */
    String inShopSearch = WaimaiUriConstants.routerBaseUri + "/inshopsearch";

    /**
     * 我的评论列表
     */
    String myCommentList = WaimaiUriConstants.routerBaseUri + "/mycommentlist";

    /**
     * 朋友评论列表
     */
    String friendCommentList = WaimaiUriConstants.routerBaseUri + "/friendcommentlist";

    /**
     * poi相册
     */
    String poiAlbum = WaimaiUriConstants.routerBaseUri + "/poialbum";

    /**
     * poi查看地图信息
     */
    String poiAddressMap = WaimaiUriConstants.routerBaseUri + "/poiaddressmap";

    /**
     * 到店自取地图页面
     */
    String selfDeliveryMap = WaimaiUriConstants.routerBaseUri + "/selfdeliverymap";

    /**
     * 到店自取页面
     */
    String selfDeliveryPage = WaimaiUriConstants.routerBaseUri + "/selfdeliverypage";

    /**
     * 订单申请退款页面
     */
    String orderRefund = WaimaiUriConstants.routerBaseUri + "/orderrefund";

    /**
     * 订单申诉页面
     */
    String orderAppeal = WaimaiUriConstants.routerBaseUri + "/orderappeal";

    /**
     * 多人买单
     */
    String multiPersonBill = WaimaiUriConstants.routerBaseUri + "/multipersonbill";

    /**
     * 评论
     */
    String comment = WaimaiUriConstants.routerBaseUri + "/comment";

    /**
     * 商品评价页面
     */
    String productComment = WaimaiUriConstants.routerBaseUri + "/productComment";

    /**
     * web页面图片预览
     */
    String webImagePreview = WaimaiUriConstants.routerBaseUri + "/webimagepreview";

    /**
     * 首页
     */
    String mainPageActivity = WaimaiUriConstants.routerBaseUri + "/mainpageactivity";

    /**
     * 相似餐厅列表
     */
    String similarPoi = WaimaiUriConstants.routerBaseUri + "/similarpoi";

    /**
     * 地址微调页
     */
    String locateManually = WaimaiUriConstants.routerBaseUri + "/locatemanually";

    /**
     * 小助手页面
     */
    String assistant = WaimaiUriConstants.routerBaseUri + "/assistant";

    /**
     * 小助手注入页面
     */
    String assistantInject = WaimaiUriConstants.routerBaseUri + "/assistantinject";

    /**
     * 我的账户页面
     */
    String myAccount = WaimaiUriConstants.routerBaseUri + "/myaccount";

    /**
     * 保险预览
     */
    String insurancePreview = WaimaiUriConstants.routerBaseUri + "/insurancepreview";

    /**
     * 商圈列表
     */
    String shoppingAreaList = WaimaiUriConstants.routerBaseUri + "/shoppingarealist";

    /**
     * 外卖订单搜索页面
     */
    String orderSearch = WaimaiUriConstants.routerBaseUri + "/ordersearch";

    /**
     * 地址编辑
     */
    String editAddress = WaimaiUriConstants.routerBaseUri + "/editaddress";

    /**
     * 评论分享页
     */
    String shareComment = WaimaiUriConstants.routerBaseUri + "/sharecomment";

    /**
     * 订单评论分享页
     */
    String shareOrderComment = WaimaiUriConstants.routerBaseUri + "/shareordercomment";

    /**
     * 多人一起买
     */
    String multiPersonOrder = WaimaiUriConstants.routerBaseUri + "/multipersonorder";

    /**
     * 订单代金券页面
     */
    String orderCouponVoucher = WaimaiUriConstants.routerBaseUri + "/ordercouponvoucher";

    /**
     * 领优惠券
     */
    String orderCoupon = WaimaiUriConstants.routerBaseUri + "/ordercoupon";

    /**
     * 跨单优惠券
     */
    String crossOrderCoupon = WaimaiUriConstants.routerBaseUri + "/crossordercoupon";

    /**
     * 领商家优惠券
     */
    String orderCouponPoi = WaimaiUriConstants.routerBaseUri + "/ordercouponpoi";

    /**
     * 领取优惠券页
     */
    String orderCouponCom = WaimaiUriConstants.routerBaseUri + "/ordercouponcom";

    /**
     * 订单页
     */
    String order = WaimaiUriConstants.routerBaseUri + "/order";


    /**
     * 最近访问餐厅
     */
    String recentlyPoiList = WaimaiUriConstants.routerBaseUri + "/recentlypoilist";

    /**
     * 分享阴影页
     */
    String shareShadow = WaimaiUriConstants.routerBaseUri + "/shareshadow";

    /**
     * reactnative
     */
    String reactNative = WaimaiUriConstants.routerBaseUri + "/rn";

    /**
     * 今日推荐
     */
    String todayRecommend = WaimaiUriConstants.routerBaseUri + "/todayrecommend";

    /**
     * 到店自取，同 /selfdeliveryshop
     */
    String selfDeliveryShopAlias = WaimaiUriConstants.routerBaseUri + "/selfdeliveryshop";

    /**
     * 修改地址
     */
    String modifyAddress = WaimaiUriConstants.routerBaseUri + "/modifyaddress";
    /**
     * 再来一单
     */
    String orderAgain = WaimaiUriConstants.routerBaseUri + "/orderagain";
    /**
     * 设置中心
     */
    String settingCenter = WaimaiUriConstants.routerBaseUri + "/settingcenter";

    /**
     * 通知设置（设置中心）
     */
    static String getNotificationSettingPage() {
        // Returns the settingCenter constant itself, so the result is routerBaseUri plus
        // "/settingcenter" and follows any change to that field. Because it is a static interface
        // method, it is called through PageUris and is not inherited by implementing classes.
        return settingCenter;
    }

    /**
     * 订单推荐
     */
    String orderRecommend = WaimaiUriConstants.routerBaseUri + "/orderrecommend";

    /**
     * 订单备注
     */
    String orderRemark = WaimaiUriConstants.routerBaseUri + "/orderremark";

    /**
     * 开发票
     */
    String orderInvoice = WaimaiUriConstants.routerBaseUri + "/orderinvoice";

    /**
     * 新增开发票
     */
    String orderAddInvoice = WaimaiUriConstants.routerBaseUri + "/orderaddinvoice";
    /**
     * 商品收藏页
     */
    String goodsCollection = WaimaiUriConstants.routerBaseUri + "/goodscollection";

    /**
     * 口袋费用
     */
    String pocketFee = WaimaiUriConstants.routerBaseUri + "/pocketfee";

    /**
     * 我的优惠券
     */
    String myCoupons = WaimaiUriConstants.routerBaseUri + "/mycoupons";

    /**
     * 不可用优惠券列表
     */
    String uselessCouponList = WaimaiUriConstants.routerBaseUri + "/order/uselesscouponlist";

    /**
     * 用户主页
     */
    String userPage = WaimaiUriConstants.routerBaseUri + "/userpage";

    /**
     * 来源提示的用户主页
     */
    String sourceTipUserPage = WaimaiUriConstants.routerBaseUri + "/sourcetipuserpage";
}
