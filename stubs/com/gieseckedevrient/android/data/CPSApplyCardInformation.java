// Stand-in for the NFC card-emulation SDK's card application form (G+D HCE client; can't be had
// here). The app fills it from the web page's JSON and hands it to CPSClient.applyCard.
package com.gieseckedevrient.android.data;

public class CPSApplyCardInformation {
}
