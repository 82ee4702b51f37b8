package com.galtaLin.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputValidator 
{
	
   //utility
	public static String normalizePhone(String p)
	{
		String phone = p;
		phone = phone.replaceAll("[-() ]", "");
		phone = phone.replaceAll("\\+", "");

		if(phone.length() > 0)
		{
			String leaderPhone = String.valueOf(phone.charAt(0));
			// Remove a leading 1 from the phone number
		    if(leaderPhone.equals("1")) phone = phone.substring(1); 
		}

		return phone;
	}
	
	private Pattern alphanumericPattern = Pattern.compile("^[A-Za-z0-9_-[\\x20]]{1,}$");
    private Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    private Pattern phonePattern = Pattern.compile("^[0-9]{10}$");
    private Pattern fourDigitPattern = Pattern.compile("^[0-9]{4}$");
    private Pattern cardNumberPattern = Pattern.compile("^[0-9]{13,16}$");
    private Pattern pinPattern = Pattern.compile("^[0-9]{3,5}$");
    private Pattern zipCodePattern = Pattern.compile("^[0-9]{5}$");
    private Matcher matcher;
 
    /**
     * Validates a value against one of the patterns
     * @param value the text to check
     * @param patternArg 0 alphanumeric, 1 e-mail, 2 phone, 3 four digits, 4 card number, 5 pin, 6 zip code
     * @return true if the value matches the selected pattern
     */
    public final boolean matchesPattern(String value, int patternArg) 
    {
    	if(patternArg == 0)
    	{
          matcher = alphanumericPattern.matcher(value);
    	}
    	else if(patternArg == 1)
    	{
    	  matcher = emailPattern.matcher(value);
    	}else if(patternArg == 2)
    	{
    	  matcher = phonePattern.matcher(value);
    	}else if(patternArg == 3)
    	{
    	  matcher = fourDigitPattern.matcher(value);
    	}else if(patternArg == 4)
    	{
    	  matcher = cardNumberPattern.matcher(value);
    	}else if(patternArg == 5)
    	{
    	    matcher = pinPattern.matcher(value);
    	}else if(patternArg == 6)
    	{
    	    matcher = zipCodePattern.matcher(value);
    	}
    	
        return matcher.matches();
    }
	
}
