package app.ui2;

public class ChatMessage
{
    /*
    Description
    : This ChatMessage class
    This ChatMessage.java class contains all the data attributes needed to model a “single message”
    (which is a messaging item)
    --text representing the message text
    --sender representing the sender of
    the message (e.g. "Me" for the user)
    */

    public String text;
    /**
     * sender must not be null because ChatAdapter calls equals on it. Only exactly "Me" selects
     * the right-hand view.
     */
    public String sender;


    public ChatMessage(String text, String sender)
    {
        this.text = text;
        this.sender = sender;
    }
}
