package it.samsung.smart.mobile.logistic.dto;

/**
 * A reason for returning a held (giacenza) delivery, filled by Gson (field names are the JSON
 * keys): the id is sent back as returnReasonId, the description is what the user picks from.
 */
public class GiacenzaReturnReasonBean {

    private String id;
    private String description;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The description, so a spinner's ArrayAdapter shows it.
     */
    @Override
    public String toString() {
        // Whatever this returns is the spinner row's text, so changing it changes what the user
        // picks from.
        return description;
    }
}
