// Stand-in for React Native's NativeArray: arguments of a call into JavaScript.
package com.facebook.react.bridge;

public class NativeArray extends WritableNativeArray {
}
