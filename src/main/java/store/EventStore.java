package store;

/**
 * Built by StateServiceImpl; it holds nothing yet.
 */
public class EventStore
{
}
