// Stand-in for the Picasso fork's Callback: told whether loading into an ImageView worked.
package com.squareup.picasso;

public interface Callback {

    void onSuccess();

    void onError();
}
