package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.clickaction.ClickAction2;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.country.phonecontroler.PhoneController;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.handler.HandlerChain;
import com.meituan.passport.handler.exception.ExceptionCodeHandler;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.handler.resume.BaseResumeHandler;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/** The rules the passport requests rest on. */
@RunWith(RobolectricTestRunner.class)
public class PassportRulesTest {

    @Test
    public void mobilesAreWrittenTheirCountrysWay() {
        PhoneController china = PhoneController.forCountry(86);
        assertEquals("138 0013 8000", china.format("13800138000"));
        assertEquals("138****8000", china.mask("13800138000"));
        assertEquals(11, china.getNumberLength());
        assertEquals("91234567", PhoneController.forCountry(852).format("9123 4567"));
    }

    @Test
    public void parametersAreReadWhenSentAndEmptyOnesLeftOut() {
        final String[] typed = {""};
        MobileParams params = new MobileParams();
        Mobile mobile = new Mobile();
        mobile.number = "13800138000";
        mobile.countryCode = "86";
        params.mobile = ClickActionHelper.wrap(mobile);
        params.smsCode = ClickActionHelper.wrap(new ClickAction2<String>() {
            @Override
            public String getParam() {
                return typed[0];
            }
        });
        params.addParam("ticket", ClickActionHelper.wrap("t-1"));
        assertFalse(params.toMap().containsKey("smscode"));
        typed[0] = "1234";
        params.addParam("ticket", null);
        Map<String, Object> sent = params.toMap();
        assertEquals("1234", sent.get("smscode"));
        assertEquals("13800138000", sent.get("mobile"));
        assertFalse(sent.containsKey("ticket"));
    }

    @Test
    public void errorsGoDownTheChainsUntilHandled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> seen = new ArrayList<>();
        ExceptionCodeHandler codes = new ExceptionCodeHandler(activity, new ResponseConverter() {
            @Override
            public boolean handleError(PassportException exception, boolean silent) {
                seen.add(exception.code);
                return exception.code != 101012;
            }
        }, 101012, 101089);
        ExceptionHandler chain = (ExceptionHandler) HandlerChain.Builder.create().append(codes).head;
        assertTrue(chain.handle(new PassportException("", 101012, null)));
        assertFalse(chain.handle(new PassportException("", 101089, null)));
        assertFalse(chain.handle(new PassportException("", 500, null)));
        assertEquals("[101012, 101089]", seen.toString());

        BaseResumeHandler<String> first = new BaseResumeHandler<String>(activity) {
            @Override
            public Observable<String> handleError(PassportException exception, FragmentActivity activity) {
                return exception.code == 1 ? Observable.just("first") : Observable.<String>error(exception);
            }
        };
        BaseResumeHandler<String> second = new BaseResumeHandler<String>(activity) {
            @Override
            public Observable<String> handleError(PassportException exception, FragmentActivity activity) {
                return Observable.just("second " + exception.code);
            }
        };
        BaseResumeHandler<String> resume = (BaseResumeHandler<String>) HandlerChain.Builder.create().append(first).append(second).head;
        assertEquals("first", resume.resume(new PassportException("", 1, null)).toBlocking().single());
        assertEquals("second 2", resume.resume(new PassportException("", 2, null)).toBlocking().single());
    }
}
