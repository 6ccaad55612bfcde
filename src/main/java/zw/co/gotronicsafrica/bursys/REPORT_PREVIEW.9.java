package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.SharedPreferences;

import j5.h0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import naming.FileNameBuilder;
import paths.PathBuilder;
import pdfview.LoadCompleteListener;
import pdfview.OnLoadCompleteListener2;
import q5.j2_2;
import q5.n2_2;
import app.rule.SqlStringBuilder;
import strings.StringAppender;
import text.StringBuilderFactory;
import textutil.FileNameHelper;
import textutil.UpdateSqlBuilder;
import app.ui.DateFormatter;
import app.ui.FileStreamWriter;
import app.ui.ItemFactory;
import app.ui.PageScaleHelper;

/**
 * An Activity that also implements both load-complete listener interfaces. writeInvitationLetter
 * builds the parent letter PDF from the schoolName and teacherName fields and its arguments.
 */
public class REPORT_PREVIEW extends Activity
        implements OnLoadCompleteListener2,
        LoadCompleteListener {

    public String selectedTerm = "";
    /**
     * schoolName and teacherName are read by writeInvitationLetter, so set them before calling it.
     * An empty schoolName becomes "SCHOOL" in the header but stays empty in the footer.
     */
    public String schoolName = "";
    public String teacherName = "";

// ── Render ────────────────────────────────────────────────────────────────

    /**
     * Writes the parent invitation letter, including a sample report card preview, as a PDF to {@code out}.
     */
    public final boolean writeInvitationLetter(String studentName, String className,
                                               List<String> installationDates, File out) {
        // Writes the whole letter in one pass: header, greeting, learner box, access steps,
        // privacy box, a sample report card filled with fixed demo figures, installation dates,
        // contact and signature. Returns true only once the file exists and is non-empty.
        try {
            File dir = out.getParentFile();
            // getParentFile is null when out has no parent path. In that case no directory is
            // created and the file is written where out points.
            if (dir != null && !dir.exists()) dir.mkdirs();

            j5.j_2 doc = new j5.j_2();
            FileOutputStream fos = FileStreamWriter.writeToFile(out, doc);

            doc.c(j5.f0_2.b);
            doc.a(56f, 56f, 56f, 56f);
            doc.d();

            // ── Palette ───────────────────────────────────────────────────────
            j5.e_2 cBlack = j5.e_2.f;
            j5.e_2 cGrey = new j5.e_2(90, 90, 90, 255);
            j5.e_2 cLightGrey = new j5.e_2(120, 120, 120, 255);

            // ── Fonts ─────────────────────────────────────────────────────────
            j5.n_2 fTitle = new j5.n_2(2, 16f, 1, cBlack);
            j5.n_2 fSubtitle = new j5.n_2(2, 10f, 0, cGrey);
            j5.n_2 fRef = new j5.n_2(2, 11f, 1, cBlack);
            j5.n_2 fHeading = new j5.n_2(2, 13f, 1, cBlack);
            j5.n_2 fBold = new j5.n_2(2, 11f, 1, cBlack);
            j5.n_2 fBody = new j5.n_2(2, 11f, 0, cBlack);
            j5.n_2 fSmall = new j5.n_2(2, 9f, 0, cLightGrey);

            // Input dates are expected as yyyy-MM-dd. They are rewritten as full weekday name,
            // two-digit day, three-letter month and four-digit year. Locale.US keeps the day and
            // month names in English whatever the device locale is.
            SimpleDateFormat inFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat outFmt = new SimpleDateFormat("EEEE dd MMM yyyy", Locale.US);
            List<String> fmtDates = new ArrayList<String>();
            if (installationDates != null) {
                for (String d : installationDates) {
                    try {
                        fmtDates.add(outFmt.format(inFmt.parse(d)));
                    } catch (Exception e) {
                        // An entry that fails to parse is kept exactly as given, so one bad date
                        // never drops the rest of the list.
                        fmtDates.add(d);
                    }
                }
            }
            Collections.sort(fmtDates);

            // A null or blank name falls back to a fixed placeholder. Uppercasing with Locale.US
            // keeps the result the same on devices whose default locale has special case rules.
            String school = (schoolName != null && !schoolName.trim().isEmpty()) ? schoolName.toUpperCase(Locale.US) : "SCHOOL";
            String sName = (studentName != null && !studentName.trim().isEmpty()) ? studentName.toUpperCase(Locale.US) : "Learner";
            String clsName = (className != null && !className.trim().isEmpty()) ? className.toUpperCase(Locale.US) : "CLASS";
            // The year comes from the current clock and is used only in the sample report's header
            // line.
            String year = DateFormatter.formatNow(new SimpleDateFormat("yyyy", Locale.US));

            SharedPreferences prefs =
                    getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            // The preference file name and the FILTER_LAST_TERM key must match whatever stores the
            // last chosen term. "TERM 1" is the default when nothing is stored.
            String term = prefs.getString("FILTER_LAST_TERM", "TERM 1");
            // A blank term, or the "ALL TERMS" filter, is not one specific term, so the sample
            // report header shows "TERM 1" instead.
            if (term == null || term.trim().isEmpty()
                    || "ALL TERMS".equalsIgnoreCase(term)) {
                term = "TERM 1";
            }

            // ── HEADER ────────────────────────────────────────────────────────
            j5.g0_2 pSchool = new j5.g0_2(school, fTitle);
            pSchool.Z = 1;
            doc.b(pSchool);

            j5.g0_2 pTeacherHdr = new j5.g0_2(
                    StringBuilderFactory.create("Class Teacher: ").append(teacherName).toString(), fSubtitle);
            pTeacherHdr.Z = 1;
            pTeacherHdr.d0 = 3f;
            doc.b(pTeacherHdr);

            // pHrLine is never passed to doc.b in this method. Its only use is as an argument to
            // ItemFactory.nextParagraph together with doc.
            j5.g0_2 pHrLine = new j5.g0_2(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            pHrLine.Z = 1;
            pHrLine.d0 = 6f;
            pHrLine.e0 = 12f;

            // ── GREETING ──────────────────────────────────────────────────────
            j5.g0_2 pGreet = ItemFactory.nextParagraph(doc, pHrLine, "DEAR PARENT / GUARDIAN", fHeading);
            pGreet.Z = 0;
            pGreet.e0 = 14f;
            doc.b(pGreet);

            // Student / class box
            n2_2 infoTable = new n2_2(2);
            infoTable.f0 = 100f;
            infoTable.L(new float[]{1.4f, 3f});
            // addPairRow gets the raw studentName and className, not the uppercased or defaulted
            // sName and clsName. Blank input therefore appears here as given.
            addPairRow(infoTable, "Learner's Name", studentName, fRef, fBody);
            addPairRow(infoTable, "Class", className, fRef, fBody);

            doc.b(infoTable);
            // Paragraphs holding only "\n" are used as blank vertical spacers between sections.
            doc.b(new j5.g0_2("\n"));

            j5.g0_2 pIntro1 = new j5.g0_2(
                    "This letter serves to inform you that our school has adopted STUDSYS, a system used to record and share learners' academic information with parents and guardians.",
                    fBody);
            pIntro1.E(16f);
            pIntro1.e0 = 10f;
            doc.b(pIntro1);

            j5.g0_2 pIntro2 = new j5.g0_2(
                    "Through STUDSYS, the school will be able to send you your child's Continuous Assessment (CA) results, test and examination marks, and Report Books directly to your phone as they become available during the term.",
                    fBody);
            pIntro2.E(16f);
            pIntro2.e0 = 10f;
            doc.b(pIntro2);

            j5.g0_2 pIntro3 = new j5.g0_2(
                    StringAppender.append(StringBuilderFactory.create("Your child's results and progress reports will be shared by the class teacher, "),
                            teacherName, ", as soon as they are recorded in the system."),
                    fBody);
            pIntro3.E(16f);
            pIntro3.e0 = 12f;

            // Like pHrLine, pIntro3 is not added with doc.b here. It is handed to
            // ItemFactory.nextParagraph along with the heading that follows it.
            j5.g0_2 pInfoHdr = ItemFactory.nextParagraph(doc, pIntro3,
                    "The information available to you will include:", fBold);
            pInfoHdr.e0 = 6f;
            doc.b(pInfoHdr);

            String[] infoItems = new String[]{
                    "Continuous Assessment (CA) results for your child.",
                    "Test and examination marks, as they are entered.",
                    "Report Books issued electronically by the school.",
                    "A record of your child's academic progress over the term.",
                    "Areas where your child may require additional support."
            };
            for (String item : infoItems) {
                j5.g0_2 bullet = new j5.g0_2(FileNameHelper.join("\u2022  ", item), fBody);
                bullet.E(15f);
                bullet.a0 = 14f;
                bullet.e0 = 2f;
                doc.b(bullet);
            }

            doc.b(new j5.g0_2("\n"));

            // ── HOW TO ACCESS ─────────────────────────────────────────────────
            j5.g0_2 pAccessHdr = new j5.g0_2(
                    "ACCESSING YOUR CHILD'S INFORMATION", fBold);
            pAccessHdr.d0 = 4f;
            pAccessHdr.e0 = 8f;
            doc.b(pAccessHdr);

            j5.g0_2 pAccessTxt = new j5.g0_2(
                    "Each learner has been assigned a unique PDF Password. This password is required to access your child's academic records on the STUDSYS application.",
                    fBody);
            pAccessTxt.E(16f);
            pAccessTxt.e0 = 8f;
            doc.b(pAccessTxt);

            String[] steps = new String[]{
                    "Install the STUDSYS application on your Android phone.",
                    "Open the application.",
                    "Enter your child's PDF Password when prompted.",
                    "You will then be able to view the results and reports that have been released by the school."
            };
            for (int i = 0; i < steps.length; i++) {
                j5.g0_2 s =
                        new j5.g0_2((i + 1) + ".  " + steps[i], fBody);
                s.E(15f);
                s.a0 = 14f;
                s.e0 = 3f;
                doc.b(s);
            }

            doc.b(new j5.g0_2("\n"));

            // ── PRIVACY & DATA PROTECTION ────────────────────────────────────
            j5.g0_2 pPrivHdr = new j5.g0_2(
                    "PRIVACY & DATA PROTECTION", fBold);
            pPrivHdr.d0 = 4f;
            pPrivHdr.e0 = 8f;
            doc.b(pPrivHdr);

            j5.g0_2 pPrivIntro = new j5.g0_2(
                    "Every learner's academic record is protected by two layers of security:",
                    fBody);
            pPrivIntro.E(16f);
            pPrivIntro.e0 = 4f;
            doc.b(pPrivIntro);

            String[] privItems = new String[]{
                    "A unique PDF Password that is assigned to your child only.",
                    "A password that is required to open the report card."
            };
            for (String item : privItems) {
                j5.g0_2 b =
                        new j5.g0_2(FileNameHelper.join("\u2022  ", item), fBody);
                b.E(15f);
                b.a0 = 14f;
                b.e0 = 2f;
                doc.b(b);
            }

            doc.b(new j5.g0_2("\n"));

            // Highlighted "your child's data is protected" block
            n2_2 protBox = new n2_2(1);
            protBox.f0 = 100f;
            j2_2 protCell = new j2_2();
            protCell.P(10f);
            protCell.a0 = 15;
            protCell.c0 = 1f;
            j5.e_2 cGreen = new j5.e_2(46, 125, 50, 255);
            j5.e_2 cLightGrn = new j5.e_2(232, 245, 233, 255);
            protCell.h0 = cGreen;
            protCell.Z = cLightGrn;
            j5.g0_2 pProtHdr = new j5.g0_2(
                    "\ud83d\udd12   YOUR CHILD'S PRIVACY IS PROTECTED",
                    new j5.n_2(2, 10f, 1, new j5.e_2(27, 94, 32, 255)));
            pProtHdr.e0 = 4f;
            protCell.F(pProtHdr);

            String protMsg = "No parent, guardian, or any other person can view another child's results. " +
                    "Each report card is locked to the learner's unique PDF Password and can only be opened " +
                    "with the correct password, which is shared confidentially with you by the class teacher. " +
                    "Reports are delivered through secure channels only \u2014 never through public group chats or open folders.";
            // The paragraph is built as j5.g0_2 but held as h0_2. Only E is called on it before it
            // is added to the cell.
            h0_2 pProtBody = new j5.g0_2(protMsg,
                    new j5.n_2(2, 10f, 0, new j5.e_2(40, 60, 40, 255)));
            pProtBody.E(14f);
            protCell.F(pProtBody);

            j5.g0_2 pProtAssure = new j5.g0_2(
                    "You can therefore be confident that whatever is shared with you belongs to your child alone and cannot be accessed by any other parent.",
                    new j5.n_2(2, 9.5f, 2, new j5.e_2(60, 90, 60, 255)));
            pProtAssure.d0 = 6f;
            protCell.F(pProtAssure);

            protBox.a(protCell);
            doc.b(protBox);

            doc.b(new j5.g0_2("\n"));

            // ── SAMPLE REPORT CARD PREVIEW ───────────────────────────────────
            j5.g0_2 pSampleHdr = new j5.g0_2(
                    "WHAT YOUR CHILD'S REPORT WILL LOOK LIKE", fBold);
            pSampleHdr.d0 = 8f;
            pSampleHdr.e0 = 6f;
            doc.b(pSampleHdr);

            j5.g0_2 pSampleIntro = new j5.g0_2(
                    FileNameBuilder.build("Below is a preview of the report card that will be sent to you for ",
                            sName, ". Your child's actual marks will replace the illustrative figures shown in this preview once the class teacher publishes them."),
                    fBody);
            pSampleIntro.E(16f);
            pSampleIntro.e0 = 10f;
            doc.b(pSampleIntro);

            // ── SAMPLE RESULT TABLE ──────────────────────────────────────────
            n2_2 sampleWrapper = new n2_2(1);
            sampleWrapper.f0 = 100f;
            j2_2 sampleOuter = new j2_2();
            sampleOuter.P(0f);
            sampleOuter.a0 = 15;
            sampleOuter.c0 = 1.4f;
            j5.e_2 cMaroon = new j5.e_2(128, 57, 50, 255);
            j5.e_2 cMaroonLight = new j5.e_2(253, 250, 250, 255);
            sampleOuter.h0 = cMaroon;
            sampleOuter.Z = cMaroonLight;

            // Banner: "SAMPLE — ILLUSTRATIVE RESULTS"
            n2_2 sampleBannerTbl = new n2_2(1);
            sampleBannerTbl.f0 = 100f;
            j2_2 bannerCell = new j2_2(
                    new j5.g0_2("SAMPLE PREVIEW  \u2014  ILLUSTRATIVE RESULTS ONLY",
                            new j5.n_2(2, 9.5f, 1, j5.e_2.b)));
            bannerCell.m0.g = 1;
            j5.e_2 cAmber = new j5.e_2(249, 168, 37, 255);
            bannerCell.Z = cAmber;
            bannerCell.P(6f);
            bannerCell.a0 = 0;
            sampleBannerTbl.a(bannerCell);
            sampleOuter.F(sampleBannerTbl);

            n2_2 sampleContent = new n2_2(1);
            sampleContent.f0 = 100f;
            j2_2 sContentCell = new j2_2();
            sContentCell.P(10f);
            sContentCell.a0 = 0;

            // School name line
            j5.g0_2 sSchoolLine = new j5.g0_2(school,
                    new j5.n_2(3, 12f, 1, j5.e_2.f));
            sSchoolLine.Z = 1;
            sContentCell.F(sSchoolLine);

            j5.g0_2 sRepTitle = new j5.g0_2("STUDENT REPORT CARD",
                    new j5.n_2(3, 10.5f, 1, cMaroon));
            sRepTitle.Z = 1;
            sRepTitle.d0 = 1f;
            sContentCell.F(sRepTitle);

            j5.g0_2 sMeta = new j5.g0_2(
                    PathBuilder.build(SqlStringBuilder.build("Learner:  ", sName,
                            "     \u2022     Class:  ", clsName, "     \u2022     "),
                            term, "  ", year),
                    new j5.n_2(3, 8.5f, 0, new j5.e_2(60, 60, 60, 255)));
            sMeta.Z = 1;
            sMeta.d0 = 4f;
            sMeta.e0 = 6f;
            sContentCell.F(sMeta);

            // Dots separator
            j5.g0_2 sSep = new j5.g0_2(
                    "\u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7 \u00b7");
            sSep.Z = 1;
            sSep.e0 = 4f;
            sContentCell.F(sSep);

            // ── 4-column marks header row ─────────────────────────────────────
            n2_2 sMarksTbl = new n2_2(4);
            sMarksTbl.f0 = 100f;
            sMarksTbl.L(new float[]{3.2f, 1.4f, 1.0f, 2.2f});

            String[] hParts = new String[]{"Subject", "Average %", "Unit", "Interpretation"};
            j2_2 hc;
            // The loop's update clause runs only after the body has built hc, so hc is always
            // assigned when PageScaleHelper.addCell gets it. addCell's return value becomes the
            // next column index, and that decides when the loop ends.
            for (int col = 0; col < 4; col = PageScaleHelper.addCell(hc, 4f, sMarksTbl, hc, col, 1)) {
                String h = hParts[col];
                hc = new j2_2(
                        new j5.g0_2(h,
                                new j5.n_2(3, 8.5f, 1, j5.e_2.b)));
                hc.m0.g = 1;
                hc.Z = cMaroon;
            }
            // 6 demo subject rows
            String[][] demoRows = new String[][]{
                    {"MATHEMATICS", "78.5%", "2", "Very good"},
                    {"ENGLISH", "72.0%", "3", "Good"},
                    {"CHISHONA", "85.0%", "1", "Excellent"},
                    {"SCIENCE AND TECHNOLOGY", "68.0%", "4", "Satisfactory"},
                    {"SOCIAL SCIENCE", "74.5%", "3", "Good"},
                    {"PHYSICAL EDUCATION & ARTS", "80.0%", "2", "Very good"}
            };
            int rowIdx = 0;
            for (String[] row : demoRows) {
                // Rows alternate by index: rows 0, 2 and 4 use j5.e_2.b and rows 1, 3 and 5 use a
                // light grey, giving banded rows.
                j5.e_2 bg = (rowIdx % 2 == 0) ? j5.e_2.b : new j5.e_2(245, 245, 245, 255);
                j2_2 dc;
                // As with the header loop, dc is built in the body before the update clause passes
                // it to PageScaleHelper.addCell. The returned value becomes the next column index
                // c.
                for (int c = 0; c < row.length; c = PageScaleHelper.addCell(dc, 3f, sMarksTbl, dc, c, 1)) {
                    dc = new j2_2(
                            new j5.g0_2(row[c],
                                    new j5.n_2(3, 8.5f, (c == 2) ? 1 : 0, j5.e_2.f)));
                    // Column 0, the subject name, keeps the cell's default m0.g. Every other
                    // column gets 1, the same value the header cells use.
                    if (c != 0) dc.m0.g = 1;
                    dc.Z = bg;
                }
                rowIdx++;
            }
            // total row
            j2_2 tLabelCell = new j2_2(
                    new j5.g0_2("TOTAL AGGREGATE",
                            new j5.n_2(3, 8.5f, 1, j5.e_2.f)));
            // Both total-row cells use y0 = 2, and 2 + 2 matches the 4 columns set on sMarksTbl.
            tLabelCell.y0 = 2;
            tLabelCell.m0.g = 2;
            tLabelCell.Z = new j5.e_2(230, 230, 230, 255);
            tLabelCell.P(4f);
            j2_2 tValCell = new j2_2(
                    new j5.g0_2("15   (6 subjects)",
                            new j5.n_2(3, 8.5f, 1, cMaroon)));
            tValCell.y0 = 2;
            tValCell.m0.g = 1;
            tValCell.Z = new j5.e_2(230, 230, 230, 255);
            tValCell.P(4f);
            sMarksTbl.a(tLabelCell);
            sMarksTbl.a(tValCell);

            j5.e_2 cTextBlack = j5.e_2.f;

            // position row
            j5.g0_2 sPos = new j5.g0_2(
                    "Class Position:  3  out of  42 students   (lower aggregate = better)",
                    new j5.n_2(3, 9f, 1, cTextBlack));
            sPos.d0 = 6f;
            // sMarksTbl goes into sContentCell only after the header, the six demo rows and the
            // total row have all been added to it.
            sContentCell.F(sMarksTbl);
            sContentCell.F(sPos);

            // ── Teacher comment ───────────────────────────────────────────────
            j5.g0_2 sCommHdr = new j5.g0_2("TEACHER COMMENT",
                    new j5.n_2(3, 8.5f, 1, cMaroon));
            sCommHdr.d0 = 6f;
            sContentCell.F(sCommHdr);

            n2_2 sCommTbl = new n2_2(1);
            sCommTbl.f0 = 100f;
            j2_2 sCommCell = new j2_2(
                    new j5.g0_2(
                            FileNameHelper.join(sName, " obtained an aggregate of 15 units, placing 3rd in the class. " +
                                    "Strong performance in Chishona and Mathematics. Continued practice in " +
                                    "Science and Technology is encouraged. A very good overall result."),
                            new j5.n_2(3, 8.5f, 0, cTextBlack)));
            sCommCell.P(6f);
            j5.e_2 cCommBg = new j5.e_2(248, 248, 248, 255);
            sCommCell.Z = cCommBg;
            sCommTbl.a(sCommCell);
            sContentCell.F(sCommTbl);

            // "SAMPLE" watermark-style label at the bottom of the demo
            j5.g0_2 sWatermark = new j5.g0_2(
                    "\u26a0   ILLUSTRATIVE SAMPLE ONLY",
                    new j5.n_2(2, 8.5f, 1, new j5.e_2(198, 40, 40, 255)));
            sWatermark.d0 = 8f;
            sWatermark.e0 = 2f;
            sContentCell.F(sWatermark);

            // sName appears twice in this note, and both places use the same fallback and
            // uppercasing.
            h0_2 sWatermarkNote = new j5.g0_2(
                    UpdateSqlBuilder.build("The marks, aggregate, class position and teacher comment shown above are for illustration only and do NOT represent ",
                            sName, "'s current or final results. When the class teacher publishes the real report, this preview will be replaced by ",
                            sName, "'s actual academic record."),
                    new j5.n_2(2, 8.5f, 2, new j5.e_2(120, 30, 30, 255)));
            sWatermarkNote.E(12f);
            sContentCell.F(sWatermarkNote);

            sampleContent.a(sContentCell);
            sampleOuter.F(sampleContent);

            sampleWrapper.a(sampleOuter);
            doc.b(sampleWrapper);

            doc.b(new j5.g0_2("\n"));

            // ── DELIVERY + NOTIFICATION ─────────────────────────────────────
            j5.g0_2 pDelivery = new j5.g0_2(
                    "Reports are sent directly to your phone each time the school releases them. " +
                            "You do NOT need to ask for a paper copy \u2014 the same report will be available " +
                            "in your STUDSYS app as soon as the class teacher publishes it.",
                    fBody);
            pDelivery.E(16f);
            pDelivery.e0 = 10f;
            doc.b(pDelivery);

            j5.g0_2 pDatesHdr;
            // fmtDates has three layouts. If it is empty, a boxed "not yet confirmed" notice is
            // shown. If it holds one date, a single "Installation Date:" line is shown. If it
            // holds several, a label is followed by one bullet per date.
            if (fmtDates.isEmpty()) {
                // "Not yet confirmed" notice
                n2_2 dateNotice = new n2_2(1);
                dateNotice.f0 = 100f;
                j2_2 noticeCell = new j2_2();
                noticeCell.P(10f);
                noticeCell.a0 = 15;
                noticeCell.c0 = 1f;
                j5.e_2 cNoticeBdr = new j5.e_2(249, 168, 37, 255);
                j5.e_2 cNoticeBg = new j5.e_2(255, 248, 225, 255);
                noticeCell.h0 = cNoticeBdr;
                noticeCell.Z = cNoticeBg;
                j5.g0_2 pNoticeHdr = new j5.g0_2(
                        "INSTALLATION DATES",
                        new j5.n_2(2, 10.5f, 1, new j5.e_2(120, 60, 0, 255)));
                pNoticeHdr.e0 = 4f;
                noticeCell.F(pNoticeHdr);
                h0_2 pNoticeTxt = new j5.g0_2(
                        "Please note that the installation date(s) have not yet been confirmed. " +
                                "The class teacher will communicate the installation date(s) to you shortly. " +
                                "Kindly keep your phone available and watch out for further communication from the school.",
                        new j5.n_2(2, 10f, 0, new j5.e_2(80, 60, 20, 255)));
                pNoticeTxt.E(14f);
                noticeCell.F(pNoticeTxt);
                dateNotice.a(noticeCell);
                doc.b(dateNotice);
                // pDatesHdr is always assigned in each branch, because doc.b(pDatesHdr) below runs
                // in all three cases. Here it is only a blank spacer.
                pDatesHdr = new j5.g0_2("\n");
            } else if (fmtDates.size() == 1) {
                pDatesHdr = new j5.g0_2(
                        StringBuilderFactory.create("Installation Date:  ").append(fmtDates.get(0)).toString(), fRef);
                pDatesHdr.e0 = 10f;
            } else {
                j5.g0_2 pDatesLabel = new j5.g0_2(
                        "Installation Dates:", fRef);
                pDatesLabel.e0 = 4f;
                doc.b(pDatesLabel);
                for (String dt : fmtDates) {
                    j5.g0_2 pDt = new j5.g0_2(FileNameHelper.join("\u2022  ", dt), fBody);
                    pDt.E(15f);
                    pDt.a0 = 14f;
                    pDt.e0 = 2f;
                    doc.b(pDt);
                }
                pDatesHdr = new j5.g0_2("\n");
            }
            doc.b(pDatesHdr);

            j5.g0_2 pElearn = new j5.g0_2(
                    "The application also provides access to E-Learning resources that may be used to support your child's learning at home.",
                    fBody);
            pElearn.E(16f);
            pElearn.e0 = 10f;
            doc.b(pElearn);

            j5.g0_2 pContact = new j5.g0_2(
                    "For any assistance with installation or registration, please contact the STUDSYS support team on  0700000001  /  0700000002.",
                    fBody);
            pContact.E(16f);
            pContact.e0 = 16f;
            doc.b(pContact);

            j5.g0_2 pSign = new j5.g0_2(
                    StringAppender.append(StringBuilderFactory.create("Yours faithfully,\n\n\n____________________________\n"),
                            teacherName, "\nClass Teacher"),
                    fBody);
            pSign.E(18f);
            pSign.d0 = 6f;
            doc.b(pSign);

            doc.b(new j5.g0_2("\n"));
            j5.g0_2 pFinalLine = new j5.g0_2(
                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
            pFinalLine.Z = 1;
            doc.b(pFinalLine);
            j5.g0_2 pFoot = new j5.g0_2(
                    schoolName + "   \u2022   " + teacherName, fSmall);
            pFoot.Z = 1;
            pFoot.d0 = 6f;
            doc.b(pFoot);

            // The document is closed before the output stream it writes through.
            doc.close();
            fos.close();
            // Reaching this point is not enough on its own. A missing or zero-length file is
            // turned into an IOException, so an empty PDF is never reported as success.
            if (!out.exists() || out.length() == 0L) {
                throw new IOException("Invitation letter not written.");
            }
            return true;
        } catch (Throwable t) {
            // Every failure, checked or not, goes through rethrow and is thrown. The method either
            // returns true or throws, and it never returns false.
            throw rethrow(t);
        }
    }


    /**
     * The seven string fields handed over with one delivered report.
     */
    public static interface ReportCallback {
        public void deliver(String sName, String sDictRep, String sRepUnit,
                            String termLetter, String figureAmm, String figureExp,
                            String remark);
    }

}
