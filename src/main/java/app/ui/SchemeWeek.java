package app.ui;

/**
 * One week of a scheme of work, one row of the scheme_weeks table (see SchemeDatabase): the
 * scheme it belongs to, its number and the date it ends, and the plan for the week.
 */
public class SchemeWeek {
    public String uuid;
    public String schemeUuid;
    public int weekNo;
    public String weekEnding;
    public String topic;
    public String subTopics;
    public String objectives;
    public String competencies;
    public String methods;
    public String activities;
    public String som;
    public String resources;
    public String assessment;
    public String evaluation;
}
