package com.sysalio.lib.admob;

/** Ids dels anuncis que llegeix FullAd; un id buit deixa el de FullAd */
public class AdsParams {

	public String MY_ADMOB_FULL_ID;
	public String MOBFOX_ID;
	public String INMOBI_ID;
}
