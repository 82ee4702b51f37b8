package card;

/**
 * A card the card service added in this session. Two cards are equal when their tokens are.
 */
public class SavedCard
{
	public String cardType;
	public String last4;
	public String token;
	public String cardholderName;
	public String expMonth;
	public String expYear;
	public String zipCode;
	public String status;

	public SavedCard(String cardType, String last4, String token, String cardholderName, String expMonth,
			String expYear, String zipCode, String status)
	{
		this.cardType = cardType;
		this.last4 = last4;
		this.token = token;
		this.cardholderName = cardholderName;
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.zipCode = zipCode;
		this.status = status;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof SavedCard && (token == null ? ((SavedCard) other).token == null : token.equals(((SavedCard) other).token));
	}

	@Override
	public int hashCode()
	{
		return token == null ? 0 : token.hashCode();
	}
}
