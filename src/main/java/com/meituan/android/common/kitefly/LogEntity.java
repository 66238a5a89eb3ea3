package com.meituan.android.common.kitefly;

import java.util.Map;

/**
 * A log kept on the device until it is sent: type, raw text, details, tags, value, status and time.
 */
public class LogEntity {

    public String _type;
    public String _raw;
    public String _details;
    public Map<String, Object> _tags;
    public String _value;
    public int _status;
    public long _time;
}
