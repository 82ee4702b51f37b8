package store;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards the card service added in this session, newest first.
 */
public class AlertHistory
{
	public List entries = new ArrayList();
}
