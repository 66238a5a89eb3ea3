/*
 * Finds the device's current serving cell as an Android CellLocation by trying several
 * TelephonyManager sources in turn. It returns the first one whose identifiers pass a plausibility
 * check. getCellLocation drives the sequence: it calls isValidLocation after each source, and uses
 * getLocationFromCellInfo to turn a CellInfo list into a GsmCellLocation or CdmaCellLocation. The
 * constructor must run first, because it takes the context from LocationCollector and the
 * telephony service that the other methods read. Every method first asks PatchProxy whether to
 * dispatch the call through it, and skips its own body when it does.
 */
package com.sankuai.meituan.location.collector.provider;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.NetworkUtils;
import com.sankuai.meituan.location.collector.utils.ReflectUtils;

import java.util.List;

/**
 * Holds state per instance. cellType is written only by isValidLocation and is never set back to
 * -1, so once any candidate fails it stays 9 even if a later source succeeds.
 */
public final class CellLocationProvider {
    /**
     * PatchRedirect
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 用TelephonyManager获取CellLocation，CDMA对象是CdmaCellLocation，GSM对象是GsmCellLocation
     */
    public TelephonyManager telephonyManager = null;
    /**
     * 这个Context来自LocationCollector.getMyContext()
     */
    public Context context = null;
    /**
     * 基站状态
     * 初始为-1
     * 校验基站不合法时置为9
     */
    public int cellType = -1;

    /**
     * CellLocationProvider初始化
     * 拿到手机的电话服务
     */
    public CellLocationProvider() {
        // When PatchProxy reports support, the constructor dispatches through it and returns
        // before context and telephonyManager are assigned, so both fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4e0a7a580ec1143616c3506bf3d6503b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4e0a7a580ec1143616c3506bf3d6503b");
            return;
        }
        // getSystemService is called on this context directly, so LocationCollector must already
        // hold a context when an instance is built.
        context = LocationCollector.getMyContext();
        //获取手机的电话服务
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 判断基站类型
     * GsmCellLocation 1
     * 其他基站（按CdmaCellLocation处理） 2
     * none 9
     */
    public final int detectCellType(CellLocation cellLocation, Context context) {
        if (PatchProxy.isSupport(new Object[]{cellLocation, context}, this, patchRedirect, false, "291865a0e4aecacfb87d5981b35eee48", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{cellLocation, context}, this, patchRedirect, false, "291865a0e4aecacfb87d5981b35eee48");
        }
        // Starts at 9 when NetworkUtils reports cells unavailable or no location was given,
        // otherwise at 0 to mark that the subtype is still unresolved. This local shadows the
        // cellType field, which this method leaves unchanged.
        int cellType = (NetworkUtils.isCellUnavailable(context) || cellLocation == null) ? 9 : 0;
        if (cellType == 0) {
            // Any non-GSM location becomes 2 as long as the CDMA class loads, so an unknown
            // CellLocation subclass is also reported as 2. If loading throws, the exception is
            // logged and the result falls back to 9.
            if (cellLocation instanceof GsmCellLocation) {
                cellType = 1;
            } else {
                try {
                    Class.forName("android.telephony.cdma.CdmaCellLocation");
                    cellType = 2;
                } catch (Exception e) {
                    NetworkUtils.logException(e);
                    cellType = 9;
                }
            }
        }
        return cellType;
    }

    /**
     * 拿到基站的地址
     * 依次尝试getCellLocation、getAllCellInfo、getCellLocationExt、getCellLocationGemini，
     * 后面三种通过reflect反射来获取cellLocation，拿到合法的基站即返回
     */
    public final CellLocation getCellLocation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7bb58886f900ff6c522b524e9d2b391a", 4611686018427387904L)) {
            return (CellLocation) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7bb58886f900ff6c522b524e9d2b391a");
        }
        NetworkUtils.log("cgi|get sim1");
        // Without the telephony service no source can be queried, so null is returned at once.
        if (telephonyManager == null) {
            return null;
        }
        CellLocation cellLocation = null;
        // Exceptions from the platform call are swallowed so that the fallback sources below still
        // run.
        try {
            cellLocation = telephonyManager.getCellLocation();
        } catch (Exception ignored) {
        }

        if (isValidLocation(cellLocation)) {
            NetworkUtils.log("cgi|sim1#1");
            return cellLocation;
        }

        try {
            // getAllCellInfo is called reflectively. Its result replaces cellLocation even when
            // null, which loses nothing because the earlier value already failed validation.
            List<?> allCellInfo = (List<?>) ReflectUtils.invokeMethod(telephonyManager, "getAllCellInfo");
            cellLocation = getLocationFromCellInfo(allCellInfo);
        } catch (NoSuchMethodException e) {
            // A missing method is logged as an error and the next source is tried.
            NetworkUtils.logWithLevel("cgi|sim1 ⊗ getAllCellInfo", true, "e");
        } catch (Exception e) {
            NetworkUtils.logException(e);
        }

        if (isValidLocation(cellLocation)) {
            NetworkUtils.log("cgi|sim1#2");
            return cellLocation;
        }


        try {
            // The vendor methods are called with argument 1 and overwrite cellLocation only when
            // they return something, so a null result keeps the previous candidate for the next
            // check.
            Object object = ReflectUtils.invokeMethod(telephonyManager, "getCellLocationExt", 1);
            if (object != null) {
                cellLocation = (CellLocation) object;
            }
        } catch (NoSuchMethodException e) {
            NetworkUtils.logWithLevel("cgi|sim1 ⊗ getCellLocationExt", true, "e");
        } catch (Exception e) {
            NetworkUtils.logException(e);
        }

        if (isValidLocation(cellLocation)) {
            NetworkUtils.log("cgi|sim1#3");
            return cellLocation;
        }


        try {
            Object object = ReflectUtils.invokeMethod(telephonyManager, "getCellLocationGemini", 1);
            if (object != null) {
                cellLocation = (CellLocation) object;
            }
        } catch (NoSuchMethodException e) {
            NetworkUtils.logWithLevel("cgi|sim1 ⊗ getCellLocationGemini", true, "e");
        } catch (Exception e) {
            NetworkUtils.logException(e);
        }

        // After the last source the candidate is returned whether or not it passed, so callers can
        // receive null or a location that isValidLocation rejected.
        if (isValidLocation(cellLocation)) {
            NetworkUtils.log("cgi|sim1#4");
        }

        return cellLocation;
    }


    /**
     * 验证基站地址的合理性
     * 基站类型由NetworkUtils.getCellType判断，不合法时cellType置为9
     * 如果是cdma则反射获取getSystemId，getNetworkId，getBaseStationId来校验
     */
    private boolean isValidLocation(final CellLocation location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, "d18c12afb80f7e27158688ab10d9d8f2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, "d18c12afb80f7e27158688ab10d9d8f2");
        }
        if (location == null) {
            return false;
        }
        boolean valid = false;
        // The branch comes from NetworkUtils.getCellType, not from detectCellType in this class.
        // Codes other than 1 and 2 fall to the default and are accepted.
        switch (NetworkUtils.getCellType(location, context)) {
            case 1:
                final GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
                final int lac = gsmCellLocation.getLac();
                final int cid = gsmCellLocation.getCid();
                // A GSM location passes only when lac is not -1 or 0 and is at most 0xffff, and
                // cid is not -1, 0 or 0xffff and is below 0xfffffff. For example, lac 0x1A2B with
                // cid 0x3C4D passes, while lac 0 or cid 0xffff fails.
                valid = (lac != -1) && (lac != 0) && (lac <= 0xffff)
                        && (cid != -1) && (cid != 0) && (cid != 0xffff) && (cid < 0xfffffff);
                int cellId = cid;
                // Cell ids 0x8, 0xa and 0x21 are only logged; they do not change the validity
                // result.
                if (cellId == 0x8 || cellId == 0xa || cellId == 0x21) {
                    NetworkUtils.log("cgi|fake");
                }
                break;
            case 2:
                // valid is preset to true, so if any reflective call below throws, the assignment
                // never completes and the location is still accepted. Otherwise systemId must be
                // positive and networkId and baseStationId non-negative.
                valid = true;

                try {
                    valid = ReflectUtils.invokeIntMethod(location, "getSystemId") > 0 && ReflectUtils.invokeIntMethod(location, "getNetworkId") >= 0 && ReflectUtils.invokeIntMethod(location, "getBaseStationId") >= 0;
                } catch (Exception e) {
                    NetworkUtils.logException(e);
                }
                break;
            default:
                valid = true;
        }
        // A rejection also marks the shared cellType field as 9; an accepted location does not
        // reset it.
        if (!valid) {
            cellType = 9;
            NetworkUtils.logWithLevel("cgi|illegal", true, "w");
        }
        return valid;
    }

    /**
     * 从getAllCellInfo拿到的CellInfo集合中取第一个能解析的基站
     * 通过其中的cellIdentity获取lac/cid，或cdma的systemId/networkId/baseStationId
     */
    private CellLocation getLocationFromCellInfo(List<?> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "f8bd8448782878f31741b8075062e16b", 4611686018427387904L)) {
            return (CellLocation) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "f8bd8448782878f31741b8075062e16b");
        }
        // A null or empty list yields null, which isValidLocation then rejects.
        if (list == null || list.isEmpty()) {
            return null;
        }

        // CellInfo subclasses are resolved by name through the system class loader rather than
        // referenced directly. They are loaded again on each iteration, and a load failure is
        // caught per element like any other exception.
        final ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        GsmCellLocation gsmCellLocation = null;
        CdmaCellLocation cdmaCellLocation = null;
        int type = 0;

        for (int loop = 0; loop < list.size(); loop++) {
            final Object cellInfo = list.get(loop);
            if (cellInfo == null) {
                continue;
            }

            try {
                final Class<?> CellInfoGsm = classLoader.loadClass("android.telephony.CellInfoGsm");
                final Class<?> CellInfoWcdma = classLoader.loadClass("android.telephony.CellInfoWcdma");
                final Class<?> CellInfoLte = classLoader.loadClass("android.telephony.CellInfoLte");
                final Class<?> CellInfoCdma = classLoader.loadClass("android.telephony.CellInfoCdma");
                // type is reset for each element and encodes the subclass: 1 GSM, 2 WCDMA, 3 LTE,
                // 4 CDMA. Elements of any other kind are skipped.
                type = 0;
                if (CellInfoGsm.isInstance(cellInfo)) {
                    type = 1;
                } else if (CellInfoWcdma.isInstance(cellInfo)) {
                    type = 2;
                } else if (CellInfoLte.isInstance(cellInfo)) {
                    type = 3;
                } else if (CellInfoCdma.isInstance(cellInfo)) {
                    type = 4;
                }

                if (type <= 0) {
                    continue;
                }

                Object castedCellInfo = null;

                if (type == 1) {
                    castedCellInfo = CellInfoGsm.cast(cellInfo);
                } else if (type == 2) {
                    castedCellInfo = CellInfoWcdma.cast(cellInfo);
                } else if (type == 3) {
                    castedCellInfo = CellInfoLte.cast(cellInfo);
                } else if (type == 4) {
                    castedCellInfo = CellInfoCdma.cast(cellInfo);
                }

                // getCellIdentity exists on all four subclasses, so it is called reflectively on
                // the cast object; elements without an identity are skipped.
                final Object cellIdentity = ReflectUtils.invokeMethod(castedCellInfo, "getCellIdentity");
                if (cellIdentity == null) {
                    continue;
                }

                int systemId = 0;
                int networkId = 0;
                int baseStationId = 0;
                int cellId = 0;
                int areaCode = 0;

                // CDMA copies the system, network and base-station ids plus the reported latitude
                // and longitude into a new CdmaCellLocation, in the argument order
                // setCellLocationData expects.
                if (type == 4) {
                    cdmaCellLocation = new CdmaCellLocation();
                    systemId = ReflectUtils.invokeIntMethod(cellIdentity, "getSystemId");
                    networkId = ReflectUtils.invokeIntMethod(cellIdentity, "getNetworkId");
                    baseStationId = ReflectUtils.invokeIntMethod(cellIdentity, "getBasestationId");
                    final int srcBaseLongitude = ReflectUtils.invokeIntMethod(cellIdentity, "getLongitude");
                    final int srcBaseLatitude = ReflectUtils.invokeIntMethod(cellIdentity, "getLatitude");
                    cdmaCellLocation.setCellLocationData(baseStationId, srcBaseLatitude, srcBaseLongitude, systemId, networkId);
                } else if (type == 3) {
                    // LTE has no lac or cid, so its tracking area code and cell identity go into
                    // the lac and cid slots of a GsmCellLocation. GSM and WCDMA share the else
                    // branch and use getLac and getCid.
                    areaCode = ReflectUtils.invokeIntMethod(cellIdentity, "getTac");
                    cellId = ReflectUtils.invokeIntMethod(cellIdentity, "getCi");

                    gsmCellLocation = new GsmCellLocation();
                    gsmCellLocation.setLacAndCid(areaCode, cellId);
                } else {
                    areaCode = ReflectUtils.invokeIntMethod(cellIdentity, "getLac");
                    cellId = ReflectUtils.invokeIntMethod(cellIdentity, "getCid");

                    gsmCellLocation = new GsmCellLocation();
                    gsmCellLocation.setLacAndCid(areaCode, cellId);
                }

                //记录基站信息，拿到第一个基站后结束
                if (type == 1) {
                    NetworkUtils.logParts("gsm@", areaCode, "&", cellId);
                } else if (type == 2) {
                    NetworkUtils.logParts("wcdma@", areaCode, "&", cellId);
                } else if (type == 3) {
                    NetworkUtils.logParts("lte@", areaCode, "&", cellId);
                } else if (type == 4) {
                    NetworkUtils.logParts("cdma@", systemId, "&", networkId, "&", baseStationId);
                }
                // The loop stops at the first element whose identity was read, so later cells in
                // the list are never examined.
                break;

            } catch (Exception e) {
                // An exception skips only the current element, and type keeps that element's code
                // while the loop moves on.
                NetworkUtils.logException(e);
            }
        }

        // The returned object is chosen by the type of the last element examined: 4 gives the CDMA
        // result, and any other value gives the GSM one, which is null when no GSM, WCDMA or LTE
        // element was read. For example, a list whose only usable entry is LTE with tac 100 and ci
        // 200 returns a GsmCellLocation with lac 100 and cid 200.
        if (type == 4) {
            return cdmaCellLocation;
        } else {
            return gsmCellLocation;
        }
    }

}
