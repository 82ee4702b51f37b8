package com.galtaLin.model;

/**
 * The account signed up in this session.
 */
public class AccountState
{
	public int userId = -1;
	public String phoneNumber = "";
	public String password = "";
	public boolean signedIn = false;
}
