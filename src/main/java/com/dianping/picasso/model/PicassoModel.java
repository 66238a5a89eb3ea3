// Stand-in for the Picasso dynamic-layout engine: a computed view model (the engine's output).
package com.dianping.picasso.model;

public class PicassoModel {
}
