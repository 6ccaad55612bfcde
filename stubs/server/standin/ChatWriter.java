/*
 * Stand-in for the AI model behind the chat completions (api.deepseek.com, openrouter.ai,
 * api.openai.com): the model is not rebuilt. Each answer takes the form that the request's own
 * prompt asks for (a JSON array or object filled in from the template or shape the prompt gives,
 * HTML, numbered objectives, "Question:/Answer:" blocks, a reply to a chat message) and is made
 * from that request's own words: its subject, topic, notes or source text, pictures on offer and
 * the number of questions asked for. Multiple-choice questions are the notes' sentences with a
 * word taken out; the other options are words from the same notes. Notes in a wording it doesn't
 * know are the request's text less its templates, labels and the sentences that instruct; an
 * example the request gives shows the form of the answer, not its material.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChatWriter {
    static final Set<String> STOP = new LinkedHashSet<>(Arrays.asList((
            "the a an and or but if then than that this these those there their they them our ours we us you your "
            + "i me my he she him her his hers it its is are was were be been being am do does did done have has "
            + "had having will would shall should can could may might must not no nor so too very also just only "
            + "of to in on at by for from with about into onto over under up down out off again once here when "
            + "where why how what which who whom whose all any both each few more most other some such own same "
            + "as until while because before after above below between through during against among per "
            + "one two three four five six seven eight nine ten many much every often always never yet still "
            + "use used uses using make makes made get gets got give gives given let lets like well way ways "
            + "thing things lot lots etc e.g i.e null json need needs contain contains call called keep keeps help "
            + "helps go goes come comes take takes see sees say says know knows want wants put puts show shows "
            + "find finds tell tells become becomes").split(" ")));
    static final String[] VERBS = {"Explain how", "Describe how", "Discuss how", "Show how"};
    static final Set<String> ASKING = new LinkedHashSet<>(Arrays.asList((
            "define explain describe name state list identify outline discuss why marks mark hello hi hey good "
            + "morning afternoon evening thanks thank please okay").split(" ")));
    static final Pattern WORD = Pattern.compile("[\\p{L}][\\p{L}\\p{M}'’-]*[\\p{L}\\p{M}]");
    /** A sentence that tells how to answer: it starts with a command or speaks of the answer's format. */
    static final Pattern INSTRUCTS = Pattern.compile("(?i)^(?:and\\s+|please\\s+)?(?:act|add|answer|avoid|build|create|"
            + "don'?t|dont|explain how to|fill|follow|generate|give|include|just|keep|make|never|only|provide|put|return|"
            + "rewrite|start|starting|teach|use|write)\\b|\\b(?:json|html|css|don'?t|dont|do not|comments?|prompt|format|"
            + "examples?)\\b|\\w_\\w");
    /** The line that gives an example (in capitals and naming an EXAMPLE, or ending in "example:"). */
    static final Pattern EXAMPLE = Pattern.compile("(?m)^(?:[^\\p{Ll}\\n]*\\bEXAMPLE\\b[^\\p{Ll}\\n]*|.*\\b[Ee]xamples?\\s*:\\s*)$");
    static int served;

    private ChatWriter() {
    }

    /** The chat.completion reply to one request body. */
    static Map<String, Object> complete(Object request) {
        Map<?, ?> req = request instanceof Map ? (Map<?, ?>) request : Map.of();
        StringBuilder system = new StringBuilder();
        String user = "";
        if (req.get("messages") instanceof List) {
            for (Object o : (List<?>) req.get("messages")) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map<?, ?> message = (Map<?, ?>) o;
                String text = text(message.get("content"));
                if ("system".equals(message.get("role")) || text.startsWith("Previous conversation:")) {
                    system.append(text).append("\n");
                } else {
                    user = text;
                }
            }
        } else if (req.get("prompt") != null) {
            user = String.valueOf(req.get("prompt"));
        }
        String content = answer(system.toString(), user);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("role", "assistant");
        message.put("content", content);
        Map<String, Object> choice = new LinkedHashMap<>();
        choice.put("index", 0);
        choice.put("message", message);
        choice.put("finish_reason", "stop");
        Map<String, Object> usage = new LinkedHashMap<>();
        int in = (system.length() + user.length()) / 4, out = content.length() / 4;
        usage.put("prompt_tokens", in);
        usage.put("completion_tokens", out);
        usage.put("total_tokens", in + out);
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (ChatWriter.class) {
            reply.put("id", "chatcmpl-standin-" + (++served));
        }
        reply.put("object", "chat.completion");
        reply.put("created", System.currentTimeMillis() / 1000);
        reply.put("model", req.get("model") == null ? "stand-in" : req.get("model"));
        reply.put("choices", List.of(choice));
        reply.put("usage", usage);
        return reply;
    }

    /** A message's text, also when it comes as parts ([{"type":"text","text":...}, ...]). */
    static String text(Object content) {
        if (content instanceof List) {
            StringBuilder out = new StringBuilder();
            for (Object part : (List<?>) content) {
                if (part instanceof Map && ((Map<?, ?>) part).get("text") != null) {
                    out.append(((Map<?, ?>) part).get("text")).append("\n");
                }
            }
            return out.toString().trim();
        }
        return content == null ? "" : String.valueOf(content);
    }

    static String answer(String system, String user) {
        String[] sys = example(system), usr = example(user);
        system = sys[0];
        user = usr[0];
        String rules = system + "\n" + user;
        Material m = new Material(system, user);
        Object shape = has(rules, "json") ? shape(rules) : null;
        if (shape != null) {
            return StandInServer.Json.write(fill(shape, m));
        }
        if (has(rules, "html")) {
            return html(m, rules);
        }
        if (has(rules, "objectives")) {
            return objectives(m, rules);
        }
        if (rules.contains("Question:") && rules.contains("Answer:")) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < m.count; i++) {
                Item it = m.item(i);
                out.append("Question ").append(i + 1).append(": ").append(it.question).append("\nAnswer: ")
                        .append(it.answer).append("\n\n");
            }
            return out.toString().trim();
        }
        if (Pattern.compile("(?i)number(ed|ing)|\\blist\\b").matcher(user).find() && !m.notes.isEmpty()) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < Math.min(m.count, m.sentences.size()); i++) {
                out.append(i + 1).append(". ").append(m.sentences.get(i)).append("\n");
            }
            return out.toString().trim();
        }
        return chat(m, sys[1] + "\n" + usr[1]);
    }

    /** The text before the example it gives, and the example. */
    static String[] example(String text) {
        Matcher e = EXAMPLE.matcher(text);
        return e.find() ? new String[]{text.substring(0, e.start()), text.substring(e.end())} : new String[]{text, ""};
    }

    static boolean has(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    // ---- JSON answers ----

    /**
     * The first {...} in the prompt that names keys: parsed as it is ({"title":"...","questions":[{...}]}),
     * or, when it isn't valid JSON, as the flat list of its keys.
     */
    static Object shape(String text) {
        for (int open = text.indexOf('{'); open >= 0; open = text.indexOf('{', open + 1)) {
            int depth = 0, close = -1;
            for (int k = open; k < text.length() && close < 0; k++) {
                char c = text.charAt(k);
                depth += c == '{' ? 1 : c == '}' ? -1 : 0;
                if (depth == 0) {
                    close = k;
                }
            }
            if (close < 0) {
                return null;
            }
            String region = text.substring(open, close + 1);
            Matcher keys = Pattern.compile("\"([A-Za-z_][A-Za-z_0-9]*)\"\\s*:").matcher(region);
            if (!keys.find()) {
                continue;
            }
            try {
                Object parsed = StandInServer.Json.parse(region);
                if (parsed instanceof Map && !((Map<?, ?>) parsed).isEmpty()) {
                    return parsed;
                }
            } catch (RuntimeException notJson) {
                // a template with a stray character: its keys are enough
            }
            Map<String, Object> flat = new LinkedHashMap<>();
            keys.reset();
            while (keys.find()) {
                flat.put(keys.group(1), "");
            }
            return flat;
        }
        return null;
    }

    /** A shape with a list inside is filled as an object; a flat template becomes an array of questions. */
    static Object fill(Object shape, Material m) {
        Map<?, ?> map = (Map<?, ?>) shape;
        boolean nested = false;
        for (Object v : map.values()) {
            nested |= v instanceof List;
        }
        if (!nested) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < m.count; i++) {
                items.add(item(new ArrayList<>(keys(map)), i, m));
            }
            return items;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = e.getValue();
            if (v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof Map) {
                List<Object> items = new ArrayList<>();
                for (int i = 0; i < m.count; i++) {
                    items.add(item(keys((Map<?, ?>) ((List<?>) v).get(0)), i, m));
                }
                out.put(key, items);
            } else if (v instanceof List) {
                List<Object> words = new ArrayList<>(m.pool.subList(0, Math.min(m.count, m.pool.size())));
                out.put(key, words);
            } else {
                out.put(key, item(List.of(key), 0, m).get(key));
            }
        }
        return out;
    }

    static List<String> keys(Map<?, ?> map) {
        List<String> keys = new ArrayList<>();
        for (Object k : map.keySet()) {
            keys.add(String.valueOf(k));
        }
        return keys;
    }

    static boolean isOption(String key) {
        return key.toLowerCase(Locale.ROOT).matches(".*(option|opt)_?(picture)?_?\\d+");
    }

    /** One question with the template's keys, each filled by what its name asks for. */
    static Map<String, Object> item(List<String> keys, int i, Material m) {
        List<String> optionKeys = new ArrayList<>();
        boolean pictures = false, maths = false;
        for (String k : keys) {
            if (isOption(k)) {
                optionKeys.add(k);
                pictures |= k.toLowerCase(Locale.ROOT).contains("picture");
            }
            maths |= k.toLowerCase(Locale.ROOT).startsWith("katex");
        }
        maths |= m.numberProblems;
        Item it = maths ? m.sum(i, !keys.get(0).toLowerCase(Locale.ROOT).startsWith("katex")) : m.item(i);
        int n = optionKeys.size();
        List<String> options = new ArrayList<>();
        String answer = it.answer;
        if (n > 0) {
            if (pictures && !m.images.isEmpty()) {
                answer = m.picture(it, i, null);
                options.add(answer);
                for (int j = 0; options.size() < Math.min(n, m.images.size()); j++) {
                    String other = m.images.get((i + j + 1) % m.images.size());
                    if (!options.contains(other)) {
                        options.add(other);
                    }
                }
                while (options.size() < n) {
                    options.add("download.png");
                }
                it = new Item(it.sentence, answer, "Which picture shows the " + Material.stem(answer) + "?");
            } else {
                options = maths ? new ArrayList<>(it.choices) : m.options(it, i, n);
                for (int f = 0; options.size() < n; f++) {
                    options.add(maths ? answer + " + " + (f + 2) : "Not given " + (f + 1));
                }
                if (pictures) {
                    it = new Item(it.sentence, answer, "Which picture shows the " + answer + "?");
                }
            }
            options = new ArrayList<>(options.subList(0, n));
            options.remove(answer);
            options.add(Math.floorMod(i * 3 + 1, n), answer);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            String k = key.toLowerCase(Locale.ROOT);
            Object value;
            if (isOption(key)) {
                value = options.get(optionKeys.indexOf(key));
            } else if (k.contains("answer") || k.contains("correct")) {
                value = answer;
            } else if (k.contains("question")) {
                value = it.question;
            } else if (k.contains("title") || k.contains("heading") || k.equals("topic")) {
                value = m.topic.isEmpty() ? Material.capital(m.subject.isEmpty() ? it.answer : m.subject)
                        : m.topic + (k.contains("heading") ? ": " + Material.capital(m.firstKey(it.sentence, it.answer)) : "");
            } else if (k.contains("body")) {
                value = m.paragraph(i);
            } else if (k.contains("note") || k.contains("explan")) {
                value = it.explanation(m);
            } else if (k.contains("picture") || k.contains("image")) {
                value = m.images.isEmpty() ? it.answer : m.picture(it, i, m.fallbackPicture);
            } else if (k.equals("subject")) {
                value = m.subject;
            } else {
                value = it.sentence;
            }
            out.put(key, value);
        }
        return out;
    }

    // ---- HTML, objectives, lessons ----

    static String html(Material m, String rules) {
        Matcher t = Pattern.compile("(?i)title should be (.+?) in h1").matcher(rules);
        boolean answers = Pattern.compile("(?i)suggested answers|answer every question").matcher(rules).find();
        String title = t.find() ? t.group(1).trim() : answers ? "SUGGESTED ANSWERS" : "TOPIC: " + m.topicOr(m.subject);
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>")
                .append(esc(title)).append("</title>\n");
        if (rules.contains("Next Page")) {
            return pages(m, rules, b);
        }
        b.append("</head>\n<body>\n<h1>").append(esc(title)).append("</h1>\n");
        if (answers) {
            List<String> questions = m.paperQuestions();
            for (int i = 0; i < questions.size(); i++) {
                String q = questions.get(i);
                b.append("<h3>").append(esc(q)).append("</h3>\n<p><b>Suggested answer:</b> ")
                        .append(esc(m.answerTo(q, questions, i))).append("</p>\n");
            }
        } else if (has(rules, "marks")) {
            b.append("<p><b>(").append(m.count * 5).append(" Marks)</b></p>\n");
            for (int i = 0; i < m.count; i++) {
                Item it = m.item(i);
                b.append("<h3>Question ").append(i + 1).append(" (5 marks)</h3>\n<p>(a) Define <b>")
                        .append(esc(it.answer)).append("</b>. (2 marks)</p>\n<p>(b) Fill in the missing word and explain it: ")
                        .append(esc(it.question)).append(" (3 marks)</p>\n");
            }
        } else {
            for (int i = 0; i < m.sentences.size(); i++) {
                b.append("<p>").append(esc(m.sentences.get(i))).append("</p>\n");
            }
        }
        return b.append("</body>\n</html>").toString();
    }

    /** A lesson of up to three board pages, with the sections asked for and working page buttons. */
    static String pages(Material m, String rules, StringBuilder b) {
        Matcher s = Pattern.compile("SECTIONS TO CREATE:\\s*\\n([^\\n]*)").matcher(rules);
        List<String> sections = new ArrayList<>(Arrays.asList((s.find() ? s.group(1) : "Lesson Notes").split(",\\s*")));
        String date = Material.label(rules, "DATE");
        int perPage = (sections.size() + 2) / 3, pageCount = (sections.size() + perPage - 1) / perPage;
        b.append("<style>body{font-family:sans-serif;font-size:34px;margin:40px}h1{font-size:54px}"
                + ".page{display:none;height:1000px}button{font-size:30px;margin:10px}</style>\n</head>\n<body>\n");
        for (int p = 0; p < pageCount; p++) {
            b.append("<div class=\"page\" id=\"page").append(p + 1).append("\">\n<p>").append(esc(date))
                    .append("</p>\n<h1>").append(esc(m.topicOr("Lesson"))).append("</h1>\n");
            for (int j = p * perPage; j < Math.min(sections.size(), (p + 1) * perPage); j++) {
                b.append("<h2>").append(esc(sections.get(j))).append("</h2>\n").append(section(m, sections, j));
            }
            if (p > 0) {
                b.append("<button onclick=\"show(").append(p).append(")\">Previous Page</button>\n");
            }
            if (p < pageCount - 1) {
                b.append("<button onclick=\"show(").append(p + 2).append(")\">Next Page</button>\n");
            }
            b.append("</div>\n");
        }
        b.append("<script>function show(n){var d=document.getElementsByClassName('page');"
                + "for(var i=0;i<d.length;i++){d[i].style.display=(i==n-1)?'block':'none';}}show(1);</script>\n");
        return b.append("</body>\n</html>").toString();
    }

    static String section(Material m, List<String> sections, int j) {
        String n = sections.get(j).toLowerCase(Locale.ROOT);
        int asked = j;
        for (int q = 0; q < sections.size(); q++) {
            asked = sections.get(q).toLowerCase(Locale.ROOT).contains("question") ? q : asked;
        }
        StringBuilder b = new StringBuilder("<ol>\n");
        for (int i = 0; i < 3; i++) {
            Item it = m.item(j * 3 + i);
            String line;
            if (n.contains("example")) {
                line = "Example: " + esc(it.sentence).replace(esc(it.answer), "<b>" + esc(it.answer) + "</b>");
            } else if (n.contains("activity")) {
                line = "With your partner, talk about <b>" + esc(it.answer) + "</b> and find an example of it at home or at school.";
            } else if (n.contains("answer")) {
                line = esc(m.item(asked * 3 + i).question) + " <b>Answer: " + esc(m.item(asked * 3 + i).answer) + "</b>";
            } else if (n.contains("question") || n.contains("homework") || n.contains("assessment")) {
                line = esc(it.question);
            } else {
                line = esc(m.sentences.get((j * 3 + i) % m.sentences.size()));
            }
            b.append("<li>").append(line).append("</li>\n");
        }
        return b.append("</ol>\n").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** "1. Define ...\n2. Explain ..." from the notes' key words, as many as the prompt allows. */
    static String objectives(Material m, String rules) {
        int limit = 5;
        Matcher less = Pattern.compile("(?i)less than (\\d+)").matcher(rules);
        Matcher most = Pattern.compile("(?i)(?:not more than|no more than|at most) (\\d+)").matcher(rules);
        if (most.find()) {
            limit = Integer.parseInt(most.group(1));
        } else if (less.find()) {
            limit = Integer.parseInt(less.group(1)) - 1;
        }
        List<String> phrases = m.phrases();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < Math.max(1, Math.min(limit, phrases.size())); i++) {
            String phrase = phrases.isEmpty() ? m.topicOr("the lesson") : phrases.get(i);
            out.append(i + 1).append(". ").append(phrase.split(" ").length < 4 ? "Define" : VERBS[i % VERBS.length])
                    .append(" ").append(phrase).append("\n");
        }
        return out.toString().trim();
    }

    /**
     * A reply to a chat message: what the message asks (else the topic) as its title, then the material's
     * sentences, those that share the most words with the message first; dealt out under the example's
     * headings (its lines in capitals) when the request gives one.
     */
    static String chat(Material m, String form) {
        List<String> asked = Material.keywords(m.asked), lines = new ArrayList<>(m.sentences), heads = new ArrayList<>();
        lines.remove(m.asked);
        if (lines.isEmpty()) {
            lines.add(m.sentences.get(0));
        }
        lines.sort((a, b) -> shared(b, asked) - shared(a, asked));
        for (String line : form.split("\n")) {
            if (line.trim().matches("[^\\p{Ll}_]*\\p{Lu}{2}[^\\p{Ll}_]*")) {
                heads.add(line.trim());
            }
        }
        StringBuilder out = new StringBuilder(Material.capital(m.asked.isEmpty() ? m.topicOr(m.subject) : m.asked));
        for (int h = 0; h < Math.max(1, Math.min(heads.size(), lines.size())); h++) {
            StringBuilder block = new StringBuilder(heads.isEmpty() ? "" : heads.get(h));
            for (int j = h, n = 1; j < lines.size(); j += Math.max(1, heads.size()), n++) {
                block.append("\n").append(n).append(". ").append(lines.get(j));
            }
            out.append("\n\n").append(block.toString().trim());
        }
        return out.toString().trim();
    }

    /** How many of the words are key words of the sentence. */
    static int shared(String sentence, List<String> words) {
        List<String> keys = Material.keywords(sentence);
        int n = 0;
        for (String w : words) {
            n += Material.containsIgnoreCase(keys, w) ? 1 : 0;
        }
        return n;
    }

    /** A question made from one sentence: the sentence, the word taken out (or worked out) and the question. */
    static final class Item {
        final String sentence;
        final String answer;
        final String question;
        List<String> choices = new ArrayList<>();
        String working;

        Item(String sentence, String answer, String question) {
            this.sentence = sentence;
            this.answer = answer;
            this.question = question;
        }

        String explanation(Material m) {
            if (working != null) {
                return working;
            }
            String shown = answer.matches("(?i).*\\.(png|jpe?g|gif|webp)") ? "the picture of the " + Material.stem(answer)
                    : "\"" + answer + "\"";
            return "The answer is " + shown + ": " + sentence + (m.topic.isEmpty() ? "" : " (" + m.topic + ")");
        }
    }

    /** What a request gives to build from. */
    static final class Material {
        String subject = "", topic = "", notes = "", asked = "", fallbackPicture;
        int count = 5;
        boolean numberProblems;
        final List<String> sentences = new ArrayList<>();
        final List<String> pool = new ArrayList<>();
        final List<String> images = new ArrayList<>();
        final List<String> items = new ArrayList<>();

        Material(String system, String user) {
            String all = system + "\n" + user;
            topic = firstNonEmpty(label(all, "SYLLABUS TOPIC"), label(all, "TOPIC"), label(all, "Current topic"));
            subject = firstNonEmpty(label(all, "SUBJECT"), "");
            numberProblems = all.contains("NUMBER PROBLEMS");
            int templateEnd = user.indexOf("} fill in");
            if (templateEnd >= 0) {
                fields(user.substring(templateEnd + 1));
            }
            blocks(all);
            if (notes.isEmpty()) {
                loose(system, user);
            }
            if (notes.contains("<")) {
                notes = notes.replaceAll("(?is)<(script|style)\\b.*?</\\1>", " ").replaceAll("<[^>]+>", "\n")
                        .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            }
            Matcher count = Pattern.compile("(?i)(?:create\\s+(?:exactly\\s+)?(?:new\\s*)?|exactly\\s+|just\\s+)(\\d+)").matcher(all);
            if (count.find()) {
                this.count = Math.max(1, Math.min(50, Integer.parseInt(count.group(1))));
            }
            Matcher pics = Pattern.compile("(?i)\\[([^\\[\\]]*?\\.(?:png|jpe?g|gif|webp)[^\\[\\]]*)\\]").matcher(all);
            if (pics.find()) {
                for (String p : pics.group(1).split(",\\s*")) {
                    if (!p.isBlank()) {
                        images.add(p.trim());
                    }
                }
            }
            fallbackPicture = all.contains("download.png") ? "download.png" : null;
            split();
        }

        /** "... get your questions from  SUBJECT\n\nTOPIC\n\nNOTES \n\n<instructions>" */
        void fields(String text) {
            int gap = text.indexOf("\n\n");
            if (gap < 0) {
                return;
            }
            Matcher from = Pattern.compile("(?i)\\bfrom\\s+").matcher(text.substring(0, gap));
            int at = -1;
            while (from.find()) {
                at = from.end();
            }
            if (at < 0) {
                return;
            }
            String first = text.substring(at, gap).trim();
            if (!first.equalsIgnoreCase("only these notes")) {
                subject = first;
            }
            // The fields end where the instructions go on ("Give brief notes ...", "In your questions
            // ..."), or after a later field that ends with the space the prompts put before them.
            List<String> parts = new ArrayList<>();
            String[] chunks = text.substring(gap + 2).split("\n\n", -1);
            String block = null;
            for (int k = 0; k < chunks.length; k++) {
                String c = chunks[k].trim();
                if (c.matches("(?is)(give brief|in your questions|don'?t add your own).*")) {
                    break;
                }
                // An all-caps line that instructs and ends in ':' ("... DON'T REPEAT THE QUIZ BELOW:") brings a block
                // that is not notes: its next paragraph, or the list that opens there, to where its brackets close.
                if (block != null && (block.isBlank() || block.replaceAll("[^\\[{]", "").length() > block.replaceAll("[^\\]}]", "").length())) {
                    block += c;
                    continue;
                }
                if (c.matches("[^\\p{Ll}\\n]+:") && instructs(c)) {
                    block = "";
                    continue;
                }
                if (!c.isEmpty() && !c.matches("(?is)(create questions|get your questions|dont add|don't add|use |for picture|the provided).*")) {
                    parts.add(c);
                }
                if (k > 0 && chunks[k].endsWith(" ")) {
                    break;
                }
            }
            if (subject.isEmpty() && parts.size() >= 3) {
                subject = parts.remove(0);
            }
            // As in other wordings, the short lines without a full stop (headings) only when there are no sentences.
            StringBuilder rest = new StringBuilder(), heads = new StringBuilder();
            for (String p : parts) {
                if (topic.isEmpty() && p.split("\\s+").length <= 12) {
                    topic = p;
                } else {
                    (p.matches("(?s).*[.!?]") || words(p).size() > 6 ? rest : heads).append(p).append("\n");
                }
            }
            notes = (rest.length() > 0 ? rest : heads).toString().trim();
        }

        /**
         * Notes in any other wording: the request's own text less its templates, its labels and the sentences that
         * tell how to answer; the short lines without a full stop (headings) only when it has no sentences. A chat
         * message that instructs nothing, or is one sentence, is what is asked. The topic and count as the wording
         * gives them.
         */
        void loose(String system, String user) {
            List<String> said = new ArrayList<>(), heads = new ArrayList<>();
            String[] parts = {system, user};
            for (int p = 0; p < parts.length; p++) {
                boolean instructs = false;
                List<String> kept = new ArrayList<>(), pieces = new ArrayList<>();
                for (String raw : unjson(parts[p]).replaceAll("\\n[ \\t]*(?=\\p{Ll})", " ").split("(?<=[.!?])\\s+|\\n+")) {
                    String s = raw.replaceFirst("^[\\s\\[\\](){},]+", "").replaceFirst("^(?:[\\p{Lu}\\d ]+|\\p{Lu}\\p{Ll}+)\\s*:\\s*", "").trim();
                    if (!s.isEmpty()) {
                        pieces.add(s);
                    }
                }
                for (String s : pieces) {
                    if (instructs(s) && !(p == 1 && pieces.size() == 1)) {
                        instructs = true;
                    } else if (s.matches("(?s).*[.!?]") || words(s).size() > 6) {
                        said.add(s);
                        kept.add(s);
                    } else {
                        heads.add(s);
                        kept.add(s);
                    }
                }
                if (p == 1 && !instructs && !kept.isEmpty()) {
                    asked = kept.get(0);
                }
            }
            notes = String.join("\n", said.isEmpty() ? heads : said);
            Matcher t = Pattern.compile("\\b(?:topic|on)\\s+(\\p{Lu}[^,.;:\\n()]*?)(?=\\s+(?:in|for|of|on)\\s|[,.;:\\n()]|$)").matcher(system + "\n" + user);
            topic = topic.isEmpty() && t.find() ? t.group(1).trim() : topic;
            Matcher n = Pattern.compile("\\b(\\d{1,2})\\s+\\p{L}+s\\b").matcher(user);
            count = n.find() ? Math.max(1, Integer.parseInt(n.group(1))) : count;
        }

        /** A sentence that instructs, also by a clause after a colon ("This is a lesson: write the page in ..."). */
        static boolean instructs(String sentence) {
            for (String clause : sentence.split(":\\s*")) {
                if (INSTRUCTS.matcher(clause).find()) {
                    return true;
                }
            }
            return false;
        }

        /** JSON in the text: an empty template is left out, a filled one is read as its values, one a line. */
        static String unjson(String text) {
            Pattern object = Pattern.compile("\\{[^{}]*\"\\s*:[^{}]*\\}");
            for (Matcher o = object.matcher(text); o.find(); o = object.matcher(text)) {
                StringBuilder values = new StringBuilder("\n");
                Matcher v = Pattern.compile("\"[^\"]*\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(o.group());
                while (v.find()) {
                    values.append(v.group(1).replace("\\n", "\n").replace("\\\"", "\"")).append("\n");
                }
                text = text.substring(0, o.start()) + values + text.substring(o.end());
            }
            return text.replaceAll("(?m)^[ \\t\\[\\],]+$", "");
        }

        /** Notes given as a labelled block or list: SOURCE TEXT, QUESTION PAPER, SYLLABUS, "from these notes [...]" ... */
        void blocks(String all) {
            String[] patterns = {
                    "(?s)SOURCE TEXT:\\s*\\n(.*)$",
                    "(?s)(?:QUESTION PAPER|SYLLABUS):\\s*\\n(.*?)(?=\\n\\n(?:[A-Z][A-Z ]{2,}:|Use |Return )|\\z)",
                    "(?s)based ONLY on this textbook text.*?:\\s*\\n\\n(.*)$",
                    "(?s)from these notes\\s*\\[(.*)\\]\\s*in numbering",
                    "(?s)objectives from these notes (.*?) in numbering",
                    "(?s)suggested answers FROM\\s+(.*?)\\.\\s*create textbooks",
                    "(?s)dont comment please!\\s*(.+)$"};
            for (String p : patterns) {
                Matcher b = Pattern.compile(p).matcher(all);
                if (b.find() && !b.group(1).isBlank()) {
                    String text = b.group(1).trim();
                    if (p.contains("\\[")) {
                        for (String one : text.split(text.contains("\n\n, ") ? "\n\n, " : ", ")) {
                            if (!one.isBlank()) {
                                items.add(one.trim());
                            }
                        }
                    }
                    notes = notes.isEmpty() ? text : notes + "\n" + text;
                    return;
                }
            }
        }

        void split() {
            for (String raw : notes.split("(?<=[.!?;])\\s+|\\n+")) {
                String s = raw.replaceFirst("^\\s*(?:[-•*]|\\(?\\d+[.)])\\s*", "").trim();
                if (words(s).size() >= 3) {
                    sentences.add(s);
                }
            }
            if (sentences.isEmpty() && !words(notes).isEmpty()) {
                sentences.add(notes.trim());
            }
            if (sentences.isEmpty()) {
                String t = topicOr(subject.isEmpty() ? "this lesson" : subject);
                sentences.add("We learn about " + t + (subject.isEmpty() || subject.equals(t) ? "" : " in " + subject) + ".");
                sentences.add(capital(t) + " is part of what we study at school.");
            }
            for (String s : sentences) {
                addWords(s);
            }
            addWords(topic);
            addWords(subject);
        }

        void addWords(String s) {
            for (String w : keywords(s)) {
                if (!containsIgnoreCase(pool, w)) {
                    pool.add(w);
                }
            }
        }

        static List<String> words(String s) {
            List<String> out = new ArrayList<>();
            Matcher w = WORD.matcher(s);
            while (w.find()) {
                out.add(w.group());
            }
            return out;
        }

        /** A sentence's content words, longest first. */
        static List<String> keywords(String s) {
            List<String> out = new ArrayList<>();
            for (String w : words(s)) {
                String l = w.toLowerCase(Locale.ROOT);
                if (w.length() >= 3 && !STOP.contains(l) && !l.contains("null") && !l.contains("json") && !containsIgnoreCase(out, w)) {
                    out.add(w);
                }
            }
            out.sort((a, b) -> b.length() - a.length());
            return out;
        }

        static boolean containsIgnoreCase(List<String> list, String w) {
            for (String s : list) {
                if (s.equalsIgnoreCase(w)) {
                    return true;
                }
            }
            return false;
        }

        /** Question i: sentence i (round and round), with its next key word taken out. */
        Item item(int i) {
            String s = sentences.get(i % sentences.size());
            List<String> kws = keywords(s);
            if (kws.isEmpty()) {
                kws = pool.isEmpty() ? List.of(topicOr("lesson")) : pool;
            }
            String k = kws.get((i / sentences.size()) % kws.size());
            Matcher word = Pattern.compile("(?<![\\p{L}])" + Pattern.quote(k) + "(?![\\p{L}])").matcher(s);
            String question = word.find() ? s.substring(0, word.start()) + "_____" + s.substring(word.end())
                    : "Which word goes with: " + s + "?";
            return new Item(s, k, question);
        }

        /** Sum i: numbers from the notes (or made from the topic), the operation the topic names. */
        Item sum(int i, boolean plain) {
            List<Long> nums = new ArrayList<>();
            Matcher d = Pattern.compile("\\b\\d{1,4}\\b").matcher(notes + " " + topic);
            while (d.find()) {
                long v = Long.parseLong(d.group());
                if (v > 1 && !nums.contains(v)) {
                    nums.add(v);
                }
            }
            long a = nums.size() > 0 ? nums.get(i % nums.size()) : 3 + Math.floorMod((topic + i).hashCode(), 17);
            long b = nums.size() > 1 ? nums.get((i + 1) % nums.size()) : 2 + Math.floorMod((subject + i * 7).hashCode(), 9);
            if (a == b) {
                b += i + 1;
            }
            String words = (topic + " " + notes).toLowerCase(Locale.ROOT);
            String op, sign;
            long r;
            if (words.matches("(?s).*(subtract|minus|difference|take away).*")) {
                if (a < b) {
                    long t = a;
                    a = b;
                    b = t;
                }
                op = "-";
                sign = "-";
                r = a - b;
            } else if (words.matches("(?s).*(multipl|times|product).*")) {
                op = plain ? "×" : "\\times";
                sign = "×";
                r = a * b;
            } else if (words.matches("(?s).*(divi|share|quotient).*")) {
                a = a * b;
                op = plain ? "÷" : "\\div";
                sign = "÷";
                r = a / b;
            } else {
                op = "+";
                sign = "+";
                r = a + b;
            }
            String about = topic.isEmpty() ? "" : topic + ": ";
            Item it;
            if (plain) {
                it = new Item(a + " " + sign + " " + b + " = " + r, String.valueOf(r), about + "What is " + a + " " + sign + " " + b + "?");
                for (long c : new long[]{r, r + 1, Math.abs(r - 1), r + 10}) {
                    it.choices.add(String.valueOf(c));
                }
                it.working = a + " " + sign + " " + b + " = " + r;
            } else {
                it = new Item(a + " " + sign + " " + b + " = " + r, "$$" + r + "$$", about + "Work out $$" + a + " " + op + " " + b + "$$");
                for (long c : new long[]{r, r + 1, Math.abs(r - 1), r + 10}) {
                    it.choices.add("$$" + c + "$$");
                }
                it.working = "Working: $$" + a + " " + op + " " + b + " = " + r + "$$";
            }
            if (it.choices.get(2).equals(it.choices.get(0))) {
                it.choices.set(2, plain ? String.valueOf(r + 2) : "$$" + (r + 2) + "$$");
            }
            return it;
        }

        /** The answer and n - 1 other words from the notes, of about its length. */
        List<String> options(Item it, int i, int n) {
            String answer = it.answer;
            List<String> inQuestion = words(it.question);
            List<String> others = new ArrayList<>();
            for (String w : pool) {
                if (!w.equalsIgnoreCase(answer) && !containsIgnoreCase(inQuestion, w)) {
                    others.add(w);
                }
            }
            others.sort((a, b) -> Math.abs(a.length() - answer.length()) - Math.abs(b.length() - answer.length()));
            others = others.subList(0, Math.min(others.size(), Math.max(n + 2, 6)));
            List<String> out = new ArrayList<>();
            out.add(answer);
            for (int j = 0; j < others.size() && out.size() < n; j++) {
                out.add(others.get((i + j) % others.size()));
            }
            for (String filler : new String[]{"None of these", "All of these", "Not given"}) {
                if (out.size() < n) {
                    out.add(filler);
                }
            }
            return out;
        }

        /** The picture on offer that names one of the item's words, else fallback, else the i-th. */
        String picture(Item it, int i, String fallback) {
            List<String> wanted = new ArrayList<>(keywords(it.answer + " " + it.sentence));
            for (String w : wanted) {
                for (String img : images) {
                    String s = stem(img).toLowerCase(Locale.ROOT);
                    if (s.length() > 2 && (s.contains(w.toLowerCase(Locale.ROOT)) || w.toLowerCase(Locale.ROOT).contains(s))) {
                        return img;
                    }
                }
            }
            return fallback != null ? fallback : images.get(i % images.size());
        }

        static String stem(String image) {
            return image.replaceFirst("\\.[A-Za-z]+$", "").replaceAll("[_\\-]+", " ").replaceAll("\\d+", "").trim();
        }

        /** The sentences that fall to item i when the notes are dealt out over count items. */
        String paragraph(int i) {
            StringBuilder b = new StringBuilder();
            for (int j = i % count; j < sentences.size(); j += count) {
                b.append(sentences.get(j)).append(" ");
            }
            return b.length() == 0 ? sentences.get(i % sentences.size()) : b.toString().trim();
        }

        /** The sentence's first key word that isn't a word of the topic. */
        String firstKey(String sentence, String otherwise) {
            for (String w : words(sentence)) {
                if (isKey(w) && !containsIgnoreCase(words(topic), w)) {
                    return w;
                }
            }
            return otherwise;
        }

        /** What each note says, for objectives: the note or sentence, up to 14 words, without its full stop. */
        List<String> phrases() {
            List<String> out = new ArrayList<>();
            for (String s : items.isEmpty() ? sentences : items) {
                List<String> ws = Arrays.asList(s.trim().replaceFirst("[.!?;:]+$", "").split("\\s+"));
                String phrase = String.join(" ", ws.subList(0, Math.min(14, ws.size())));
                if (!phrase.isEmpty() && !words(phrase).isEmpty()) {
                    phrase = ws.get(0).matches("\\p{Lu}\\p{Ll}+") && ws.size() > 1
                            ? Character.toLowerCase(phrase.charAt(0)) + phrase.substring(1) : phrase;
                    if (!containsIgnoreCase(out, phrase)) {
                        out.add(phrase);
                    }
                }
            }
            return out;
        }

        static boolean isKey(String w) {
            return w.length() >= 3 && !STOP.contains(w.toLowerCase(Locale.ROOT));
        }

        /** The questions of a paper: its numbered lines, else its sentences that ask. */
        List<String> paperQuestions() {
            List<String> out = new ArrayList<>();
            for (String line : notes.split("\\n+")) {
                if (line.trim().matches("(?i)(?:Q(?:uestion)?\\s*)?\\(?\\d+[.):].*")) {
                    out.add(line.trim());
                }
            }
            if (out.isEmpty()) {
                for (String s : sentences) {
                    if (s.endsWith("?")) {
                        out.add(s);
                    }
                }
            }
            if (out.isEmpty()) {
                for (int i = 0; i < count; i++) {
                    out.add((i + 1) + ". " + item(i).question);
                }
            }
            return out;
        }

        /** The sentence of the material that shares most key words with the question, else its key words. */
        String answerTo(String question, List<String> questions, int i) {
            List<String> qk = keywords(question);
            String asked = String.join("\n", questions);
            String best = null;
            int bestScore = 0;
            for (String s : sentences) {
                if (s.endsWith("?") || asked.contains(s) || s.contains(question.replaceFirst("^\\S+\\s+", ""))) {
                    continue;
                }
                int score = shared(s, qk);
                if (score > bestScore) {
                    best = s;
                    bestScore = score;
                }
            }
            if (best != null) {
                return best;
            }
            if (question.contains("_")) {
                return item(i).answer;
            }
            List<String> points = new ArrayList<>();
            for (String k : qk) {
                if (!ASKING.contains(k.toLowerCase(Locale.ROOT)) && points.size() < 3) {
                    points.add(k);
                }
            }
            return "Points to include: " + String.join(", ", points) + ".";
        }

        String topicOr(String otherwise) {
            return topic.isEmpty() ? otherwise : topic;
        }

        static String label(String text, String name) {
            Matcher m = Pattern.compile("(?i)(?<![\\p{L}])" + Pattern.quote(name)
                    + "\\s*:[ \\t]*([^\\n]*?)\\s*(?=\\.{2,}|\\.(?=[A-Z])|[.,](?=\\s)|\\n|$)").matcher(text);
            while (m.find()) {
                String v = m.group(1).trim();
                if (!v.isEmpty() && Character.isLetterOrDigit(v.charAt(0))) {
                    return v;
                }
            }
            return "";
        }

        static String firstNonEmpty(String... values) {
            for (String v : values) {
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return "";
        }

        static String capital(String s) {
            return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
    }
}
