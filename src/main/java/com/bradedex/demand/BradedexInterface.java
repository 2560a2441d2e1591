package com.bradedex.demand;

public interface BradedexInterface {
	
	public void AppId(String AppId);
	
	public void OpenId(String OpenId);
	
	/**
	 * Implementations may ignore the data; BradedexRealize leaves this method empty.
	 */
	public void PhoneBang(String BangData);
	
}
