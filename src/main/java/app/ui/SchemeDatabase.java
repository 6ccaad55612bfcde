/*
 * Stores teaching schemes and their weekly rows in a SQLite file on external storage, and builds
 * weekly rows from a syllabus. The constructor opens the file and creates both tables and an
 * index, so every method can assume they exist. Weeks link to their scheme through scheme_uuid,
 * the scheme's generated uuid text, not its integer id. Each write resets synced to 0 and stamps
 * updated_at, and deletion only sets the deleted flag, which loadAllSchemes and loadWeeks filter
 * out.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SchemeDatabase 
{
    public final SQLiteDatabase db ;
   public SchemeDatabase( Context context)
    {
        File dir;
        // From Android 10 (Q) the app-specific external files directory is used, since shared
        // external storage is scoped there. On older versions the folder sits at the root of
        // shared external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            dir = new File(context.getExternalFilesDir((String)null), "Bursys Database");
        else
            dir = new File(Environment.getExternalStorageDirectory(), "Bursys Database");
        // If the folder cannot be created, the open below throws and construction fails.
        if (!dir.exists())  dir.mkdirs();
        this.db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "assessment.db"), null);
         


        // IF NOT EXISTS lets this run on every construction without error. An existing table keeps
        // the columns it already has, since nothing alters it.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS schemes(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "uuid TEXT," +
            "subject TEXT," +
            "grade TEXT," +
            "term TEXT," +
            "year TEXT," +
            "school TEXT," +
            "teacher TEXT," +
            "start_date TEXT," +
            "end_date TEXT," +
            "total_weeks INTEGER DEFAULT 13," +
            "teaching_weeks INTEGER DEFAULT 12," +
            "aim TEXT," +
            "generated_by TEXT DEFAULT 'MANUAL'," +
            "created_at INTEGER," +
            "updated_at INTEGER," +
            "synced INTEGER DEFAULT 0," +
            "deleted INTEGER DEFAULT 0" +
            ");"
        );

        // There is no foreign key: a week belongs to a scheme only through matching scheme_uuid
        // text, which callers of insertWeek must set.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS scheme_weeks(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "uuid TEXT," +
            "scheme_uuid TEXT," +
            "week_no INTEGER," +
            "week_ending TEXT," +
            "topic TEXT," +
            "sub_topics TEXT," +
            "objectives TEXT," +
            "competencies TEXT," +
            "methods TEXT," +
            "activities TEXT," +
            "som TEXT," +            
            "resources TEXT," +
            "assessment TEXT," +
            "evaluation TEXT," +
            "created_at INTEGER," +
            "updated_at INTEGER," +
            "synced INTEGER DEFAULT 0," +
            "deleted INTEGER DEFAULT 0" +
            ");"
        );

        // This index serves the scheme_uuid lookup in loadWeeks and the bulk update in
        // markSchemeDeleted.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS idx_weeks_scheme " +
            "ON scheme_weeks(scheme_uuid);"
        );
    }

    
  
    
     /**
      * Spreads syllabus items over weeks in order. Each item takes level weeks (at least 1), and
      * each of those weeks gets its own SchemeWeek with the same text, until totalWeeks is
      * reached. Example: levels 2, 0, 3 with totalWeeks 4 give weeks 1 and 2 from the first item,
      * week 3 from the second and only week 4 from the third. Returned weeks have no uuid.
      */
     public static List<SchemeWeek> buildWeeks(ItemGroup syllabus, String schemeUuid, String startDate , int totalWeeks )
    {
    List<SchemeWeek> out=new ArrayList<>();
    // A null or empty item list yields an empty list before totalWeeks is even checked.
    if (syllabus.items==null || syllabus.items.isEmpty()) return out;
    // A non-positive totalWeeks falls back to syllabus.size, or to 12 when that is not positive
    // either.
    if (totalWeeks<=0) totalWeeks=syllabus.size>0?syllabus.size:12;
    int week=1;
for (ContentData t:syllabus.items)
   { 
    int weekSpan=Math.max(1,t.level);
    // week advances together with i, so it keeps counting across items, and the cap can cut an
    // item short partway through its span.
    for (int i=0;i<weekSpan && week<=totalWeeks;i++,week++)
    {
        SchemeWeek w=new SchemeWeek();
        w.schemeUuid = schemeUuid  ;  
        w.weekNo = week;

        try
        {
            // A null startDate makes parse throw, and that case lands in the catch below, the same
            // as unparseable text.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal=Calendar.getInstance();
            cal.setTime(sdf.parse(startDate));
            // week ending falls on the fifth day of each week
            cal.add(Calendar.DAY_OF_MONTH,((week-1)*7)+4);
            w.weekEnding=sdf.format(cal.getTime());
        } 
        catch(Exception e)
        {
            // When the start date cannot be used, every week gets the raw start text, or an empty
            // string when it is null.
            w.weekEnding= startDate!=null ? startDate : "";
        }

        // items1, 2, 5, 6 and 8 become bullet lines, items3, 4 and 7 become comma lists, and
        // evaluation always starts empty.
        w.topic=t.topic!=null?t.topic:"";
        w.subTopics=joinBullets(t.items1);
        w.objectives=joinBullets(t.items2);
        w.competencies=joinComma(t.items3);
        w.methods=joinComma(t.items4);
        w.activities=joinBullets(t.items5);
        w.som=joinBullets(t.items6);
        w.resources=joinComma(t.items7);
        w.assessment=joinBullets(t.items8);
        w.evaluation="";
        out.add(w);
    }
    // Once the cap is passed, week is totalWeeks + 1 and the remaining items get no weeks.
    if (week>totalWeeks) break;
     }
      return out;
    }

    
    /**
     * Joins the trimmed non-blank entries with a comma and space; nulls and blank entries are
     * skipped without leaving empty separators. Example: " a", "", null, "b " gives "a, b".
     */
    public static String joinComma(List<String> a)
    {
        if (a==null || a.isEmpty()) return "";
        StringBuilder b=new StringBuilder();
        for (String s:a)
        {
            if (s==null || s.trim().isEmpty()) continue;
            // The separator is decided by builder length, so skipped leading entries add no
            // separator before the first kept entry.
            if (b.length()>0) b.append(", ");
            b.append(s.trim());
        }
        return b.toString();
    }

    /**
     * Skips null and blank entries like joinComma, but prefixes each kept entry with a bullet and
     * puts them on separate lines. Example: " x", " ", "y" gives two lines, bullet x and bullet y.
     */
    public static String joinBullets(List<String> a)
    {
        if (a==null || a.isEmpty()) return "";
        StringBuilder b=new StringBuilder();
        for (String s:a)
        {
            if (s==null || s.trim().isEmpty()) continue;
            if (b.length()>0) b.append("\n");
            b.append("\u2022 ").append(s.trim());
        }
        return b.toString();
    }

    /**
     * Reads the cursor by column position, so the query must select uuid at index 0 through
     * generated_by at 12, then the two timestamps, exactly as loadAllSchemes and loadSchemeHeader
     * do.
     */
    public static SchemeRecord readScheme(Cursor c)
    {
        SchemeRecord s=new SchemeRecord();

        s.uuid = c.getString(0);
        s.subject = c.getString(1);
        s.grade = c.getString(2);
        s.term = c.getString(3);
        s.year = c.getString(4);
        s.school = c.getString(5);
        s.teacher = c.getString(6);
        s.startDate = c.getString(7);
        s.endDate = c.getString(8); 
        s.totalWeeks = c.getInt(9);
        s.teachingWeeks = c.getInt(10);
        s.aim = c.getString(11);
        s.generatedBy = c.getString(12);

        // created_at and updated_at are read but not kept
        c.getLong(13);
        c.getLong(14);

        return s;
    }

    /**
     * Any exception from close is dropped. After this call every query or update on db fails,
     * because the connection is closed.
     */
    public void closeDatabase()
    {
        try
        {
          if (db!=null && db.isOpen())    db.close();
        }
        catch(Exception e){}
    }
    
    /**
     * Soft-deletes a scheme by setting deleted=1 and synced=0, with one shared updated_at, on the
     * scheme row and all its week rows. Returns the number of scheme rows changed, not weeks. It
     * returns 0 for a null or empty uuid or for an unknown one.
     */
    public int markSchemeDeleted(String schemeUuid)
    {
        if (schemeUuid == null || schemeUuid.isEmpty())  return 0;
        long time = System.currentTimeMillis();

        ContentValues cv = new ContentValues();
        cv.put("deleted", 1);
        cv.put("synced", 0);
        cv.put("updated_at", time);

        int affected = db.update(
            "schemes",
            cv,
            "uuid=?",
            new String[]{ schemeUuid }
        );

        // The weeks are flagged even when no scheme row matched.
        ContentValues cv2 = new ContentValues();
        cv2.put("deleted", 1);
        cv2.put("synced", 0);
        cv2.put("updated_at", time);

        db.update(
            "scheme_weeks",
            cv2,
            "scheme_uuid=?",
            new String[]{ schemeUuid }
        );

        return affected;
    }
    
    /**
     * Ignores s.uuid and always assigns a fresh random UUID, returning it on success or null on
     * failure.
     */
    public String insertScheme(SchemeRecord s)
    {
        long time = System.currentTimeMillis();  
        String schemeUuid = UUID.randomUUID().toString(); 

        ContentValues cv = new ContentValues();

        cv.put("uuid", schemeUuid);
        cv.put("subject", s.subject);
        cv.put("grade", s.grade);
        cv.put("term", s.term);
        cv.put("year", s.year);
        cv.put("school", s.school);
        cv.put("teacher", s.teacher);
        cv.put("start_date", s.startDate);
        cv.put("end_date", s.endDate);
        cv.put("total_weeks", s.totalWeeks);
        cv.put("teaching_weeks", s.teachingWeeks);
        cv.put("aim", s.aim);
        cv.put("generated_by", s.generatedBy);

        cv.put("created_at", time);
        cv.put("updated_at", time);

        cv.put("synced", 0);
        cv.put("deleted", 0);

        long result = db.insert("schemes", null, cv);

        // insert returns the new rowid or -1 on error. AUTOINCREMENT rowids start at 1, so any
        // value of 0 or less counts as failure.
        if (result <= 0) return null;

        return schemeUuid;
    }
    
    /**
     * Unlike insertScheme, this keeps a non-empty uuid supplied by the caller and generates one
     * only otherwise. w.schemeUuid must already hold the parent scheme's uuid, or loadWeeks will
     * not find the row.
     */
    public String insertWeek(SchemeWeek w)
    { 
        long time = System.currentTimeMillis();  
        String weekUuid = (w.uuid != null && !w.uuid.isEmpty()) ? w.uuid : UUID.randomUUID().toString(); 

        ContentValues cv = new ContentValues(); 
        cv.put("uuid", weekUuid);
        cv.put("scheme_uuid", w.schemeUuid);
        cv.put("week_no", w.weekNo);
        cv.put("week_ending", w.weekEnding);

        cv.put("topic", w.topic);
        cv.put("sub_topics", w.subTopics);
        cv.put("objectives", w.objectives);
        cv.put("competencies", w.competencies);
        cv.put("methods", w.methods);
        cv.put("activities", w.activities);
        cv.put("som", w.som);
        cv.put("resources", w.resources);
        cv.put("assessment", w.assessment);
        cv.put("evaluation", w.evaluation);

        cv.put("created_at", time);
        cv.put("updated_at", time);

        cv.put("synced", 0);
        cv.put("deleted", 0); 

        long result = db.insert("scheme_weeks", null, cv);

        if (result <= 0) return null;

        return weekUuid;
    }
    
       /**
        * Returns the schemes not marked deleted, most recently updated first, with the higher id
        * first on ties. On a query error it logs and returns whatever rows were read so far.
        */
       public  List<SchemeRecord> loadAllSchemes()
    {
    List<SchemeRecord> list=new ArrayList<>();
    Cursor c=null;
    try
    {
        // COALESCE treats a NULL deleted value as 0, so such rows count as not deleted.
        c=db.rawQuery("SELECT uuid,subject,grade,term,year,school,teacher,start_date,end_date,total_weeks,teaching_weeks,aim,generated_by,created_at,updated_at FROM schemes WHERE COALESCE(deleted,0)=0 ORDER BY updated_at DESC, id DESC",null);
        while (c!=null && c.moveToNext()) list.add(readScheme(c));
    }
    catch(Exception e)
    {
        Log.e("SCHEME_DB","loadAllSchemes",e);
    }
    finally
    {
        if (c!=null) c.close();
    }
    return list;
    }

    /**
     * Unlike loadAllSchemes, this does not filter on deleted, so a soft-deleted scheme is still
     * returned. It returns null for a null or empty uuid, for no match, or on error.
     */
    public  SchemeRecord loadSchemeHeader(String schemeUuid)
    {
    if (schemeUuid==null || schemeUuid.isEmpty()) return null;
    Cursor c=null;
    try
    {
        c=db.rawQuery("SELECT uuid,subject,grade,term,year,school,teacher,start_date,end_date,total_weeks,teaching_weeks,aim,generated_by,created_at,updated_at FROM schemes WHERE uuid=? LIMIT 1",new String[]{schemeUuid});
        // Returning inside try still runs the finally block, so the cursor is closed.
        if (c!=null && c.moveToFirst()) return readScheme(c);
    }
    catch(Exception e)
    {
        Log.e("SCHEME_DB","loadSchemeHeader",e);
    }
    finally
    {
        if (c!=null) c.close();
    }
    return null;
    }

    /**
     * Returns the weeks of one scheme in ascending week_no order, skipping soft-deleted rows. It
     * returns an empty list for a null or empty uuid, or after logging an error.
     */
    public  List<SchemeWeek> loadWeeks(String schemeUuid)
    {
    List<SchemeWeek> out=new ArrayList<>();
    if (schemeUuid==null || schemeUuid.isEmpty()) return out;
    Cursor c=null;
    try
    {
        c=db.rawQuery("SELECT uuid,scheme_uuid,week_no,week_ending,topic,sub_topics,objectives,competencies,methods,activities,som,resources,assessment,evaluation FROM scheme_weeks WHERE scheme_uuid=? AND COALESCE(deleted,0)=0 ORDER BY week_no ASC",new String[]{schemeUuid});
        while (c!=null && c.moveToNext())
        {
            // The getter indexes follow the SELECT column order above, so adding a column there
            // means shifting these indexes.
            SchemeWeek w=new SchemeWeek();
            w.uuid = c.getString(0);
            w.schemeUuid = c.getString(1);
            w.weekNo = c.getInt(2);
            w.weekEnding = c.getString(3);
            w.topic = c.getString(4);
            w.subTopics = c.getString(5);
            w.objectives = c.getString(6);
            w.competencies = c.getString(7);
            w.methods = c.getString(8);
            w.activities = c.getString(9); 
            w.som = c.getString(10); 
            w.resources   = c.getString(11);
            w.assessment = c.getString(12); 
            w.evaluation = c.getString(13); 
       
          out.add(w);
        }
    }
    catch(Exception e)
    {
        Log.e("SCHEME_DB","loadWeeks",e);
    }
    finally
    {
     if (c!=null) c.close();
    }
 return out;
 }
    
    
   /**
    * Updates by s.uuid and returns the number of rows changed, 0 if none match. generated_by,
    * created_at and deleted are left as they are, while synced is reset to 0.
    */
   public int updateScheme(SchemeRecord s)
    {
        ContentValues cv = new ContentValues();
        cv.put("subject", s.subject);
        cv.put("grade", s.grade);
        cv.put("term", s.term);
        cv.put("year", s.year);
        cv.put("school", s.school);
        cv.put("teacher", s.teacher);
        cv.put("start_date", s.startDate);
        cv.put("end_date", s.endDate);
        cv.put("total_weeks", s.totalWeeks);
        cv.put("teaching_weeks", s.teachingWeeks);
        cv.put("aim", s.aim);

        cv.put("updated_at", System.currentTimeMillis());
        cv.put("synced", 0);

        return db.update("schemes", cv, "uuid=?", new String[]{s.uuid});
    }

    /**
     * Matches on w.uuid alone, so the week must carry the uuid it was stored under. scheme_uuid is
     * never changed here.
     */
    public int updateWeek(SchemeWeek w)
    {
        ContentValues cv = new ContentValues();
        cv.put("week_no", w.weekNo);
        cv.put("week_ending", w.weekEnding);
        cv.put("topic", w.topic);
        cv.put("sub_topics", w.subTopics);
        cv.put("objectives", w.objectives);
        cv.put("competencies", w.competencies);
        cv.put("methods", w.methods);
        cv.put("activities", w.activities);
        cv.put("som", w.som);
        cv.put("resources", w.resources);
        cv.put("assessment", w.assessment);
        cv.put("evaluation", w.evaluation);

        cv.put("updated_at", System.currentTimeMillis());
        cv.put("synced", 0);

        return db.update("scheme_weeks", cv, "uuid=?", new String[]{w.uuid});
    }

    
    
}
