/*
 * Extends PublicPage with a public list of Actor objects.
 */
package com.dravibex.v.model;

import java.util.List;

public class ActorList extends PublicPage {
    public List<Actor> list;
}
