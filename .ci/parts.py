"""Which part (PLAN.md's table) a source path under src/main/java belongs to."""
import re

PARTS = [
    ("B", r"com/sankuai/waimai/business/(page|search|user)/"),
    ("C", r"com/sankuai/waimai/business/(restaurant|address|im|order)/|com/sankuai/waimai/(restaurant|globalcart|ugc|addrsdk)/"),
    ("D", r"com/sankuai/waimai/bussiness/"),
    ("E", r"com/sankuai/waimai/store/"),
    ("A", r"com/sankuai/meituan/|com/sankuai/waimai/business/knb/|com/sankuai/waimai/(platform|foundation|modular|log|router|kit|dyres|manipulator|trafficlimiter|imbase|reactnative|mach|sa)/|com/sankuai/wme/|com/sankuai/shangou/"),
    ("F", r"(src/)?com/meituan/android/legwork/|com/meituan/qcs/|com/meituan/android/dynamiclayout/"),
    ("G", r"com/meituan/android/(cashier|pay|payaccount|paybase|paycommon|quickpass|barcodecashier|hybridcashier|neohybrid|ocr|identifycardrecognizer|yoda)/|com/unionpay/"),
    ("H", r"com/meituan/passport/"),
    ("I", r"com/sankuai/xm/|com/meituan/android/customerservice/"),
    ("J", r"com/dianping/|com/sankuai/(ehcore|ehwebview)/|com/meituan/android/(mrn|common|cipstorage|diskcache|pt|preload|widget|pike|bus|base|screenshot)/|com/facebook/|com/meituan/(crashreporter|sankuai|mars|snare|metrics|hotel|service)/|com/meituan/SafeWebView\.java"),
]
COMPILED = [(p, re.compile("^(" + r + ")")) for p, r in PARTS]


def part_of(path):
    for p, r in COMPILED:
        if r.match(path):
            return p
    return None
