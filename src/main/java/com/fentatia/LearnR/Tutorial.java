/*
 * Holds three strings fixed by the constructor, with getters only. A row's title, page path and
 * number therefore never change after the row is created. Null arguments are stored as given.
 */
package com.fentatia.LearnR;

/**
 * One row of a tutorial or example list: its title, the asset page it opens and its 1-based
 * number as text.
 */
public class Tutorial {
    private String topic;
    private String link;
    private String count;

    public Tutorial(String topic, String link, String count) {
        this.topic = topic;
        this.link = link;
        this.count = count;
    }

    public String getTopic() {
        return topic;
    }

    public String getLink() {
        return link;
    }

    public String getCount() {
        return count;
    }
}
