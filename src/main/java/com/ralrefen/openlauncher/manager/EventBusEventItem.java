package com.ralrefen.openlauncher.manager;

/**
 * An event posted on the EventBus, named by its action (for example "action_tik_tok").
 */
public class EventBusEventItem {
    private String action;

    public EventBusEventItem(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
