package com.dravibex.v.ui.adapter;

/**
 * Named only as the type of a BaseOptionFragment field that is never set; the sign-in strip is
 * drawn by TaskCenterHeadListAdapter.
 */
public class TaskCenterHeadAdapter {
}
