/*
 * Base internal frame for result windows. It holds the parameters of one search and turns them
 * into SQL fragments with ? placeholders, plus the values for those placeholders. One constructor
 * stores a text search (expression, category, search type and flags), and the other stores a date
 * range, country and category. sqlEqualString builds the condition and sqlParamStringArray builds
 * the values. Both read the same SQL worker from DataBaseConverter2, and both run the expression
 * through killDoubleSpaces, so in a plain word search the LIKE placeholders and the %word% values
 * are counted from the same spaces. Callers pass the same column, expression and search type to
 * both so the counts line up.
 */
package jmdb.base;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JInternalFrame;

import jmdb.database.DataBaseConverter2;

/**
 * <p/>
 * ResultWindow.java
 *
 */
abstract class ResultWindow extends JInternalFrame {

    /* member declaration */
    public boolean mouseClicked = false;
    public String expression;
    public String category;
    /**
     * Holds one of WORDSEARCH, WHOLESTRINGSEARCH or REGEXPSEARCH. The date/country constructor
     * leaves it at the int default 0, which equals WORDSEARCH.
     */
    public int searchType;
    public boolean quickSearch;
    public boolean expBeginWith;
    public boolean expEndWith;
    public boolean AKASearch;
    public boolean showSeriesEpisodes;
    /**
     * Search type codes compared in sqlEqualString and in both sqlParamStringArray overloads. Any
     * other value gives an empty condition and a one-slot parameter array holding null.
     */
    public static final int WORDSEARCH = 0;
    public static final int WHOLESTRINGSEARCH = 1;
    public static final int REGEXPSEARCH = 2;
    /**
     * The date range and country are reached only through the getters and setters, and the second
     * constructor sets them through those setters.
     */
    private String toDate;
    private String fromDate;
    private String country;


    public ResultWindow() {
        super();
    }

    /**
     * Stores a text search; fromDate, toDate and country stay null.
     */
    public ResultWindow(
        String expression,
        String category,
        int searchType,
        boolean quickSearch,
        boolean expBeginWith,
        boolean expEndWith,
        boolean AKASearch,
        boolean showSeriesEpisodes) {

        super();

        this.expression = expression;
        this.category = category;
        this.searchType = searchType;
        this.quickSearch = quickSearch;
        this.expBeginWith = expBeginWith;
        this.expEndWith = expEndWith;
        this.AKASearch = AKASearch;
        this.showSeriesEpisodes = showSeriesEpisodes;

    }


    /**
     * Stores a date/country search; expression stays null and the boolean flags not passed here
     * stay false.
     */
    public ResultWindow(
        String fromDate,
        String toDate,
        String country,
        String category,
        boolean quickSearch,
        boolean showSeriesEpisodes
    ) {
        super();

        setFromDate(fromDate);
        setToDate(toDate);
        setCountry(country);
        this.category = category;
        this.quickSearch = quickSearch;
        this.showSeriesEpisodes = showSeriesEpisodes;

    }


    /**
     * Removes the window from the default "Desktop" since it is no longer needed.
     */
    public void closeWindow() {
        // Delegates to the JMDBMain instance held in the static myJMDBMain field, so that instance
        // has to exist before a window is closed.
        JMDBMain.myJMDBMain.removeFrame(this);
    }


    public String getCountry() {
        return country;
    }


    public String getFromDate() {
        return fromDate;
    }


    public String getToDate() {
        return toDate;
    }


    /**
     * Removes multiple consecutive space characters from a string to avoid errors in search parameters string
     * conversion in "sqlParamStringArray()".
     */
    private String killDoubleSpaces(String s) {

        // Trimming first means the last character is never a space, so the loop can stop before
        // the final pair without missing a double space. Example: "  a   b " becomes "a   b", then
        // "a  b", then "a b".
        s = s.trim();

        // The index moves on only when no pair was removed, so a run of any length shrinks one
        // space at a time at the same position. Each removal also lowers the loop bound.
        for (int i = 0; i < s.length() - 2; ) {

            if (s.substring(i, i + 2).equals("  ")) {

                // Keeps the first space of the pair and drops the second.
                s = s.substring(0, i + 1) + s.substring(i + 2);

            }

            else {

                i++;

            }

        }

        return s;

    }


    //
    // methods used for searches
    //

    /* 
     * Advanced text search: preprocessing of the search expression.
     */
    protected void searchWordProcessing() {
        // The space is both the AND entry and the default operator, so an inserted default counts
        // as an operator in step 3 and is not padded in step 4.
        char[] textSearchOperationCharArray = {
            '-',    //    NOT
            '+',    //    OR    
            ' '     //    AND
        };
        char textSearchDefaultOperationChar = ' ';

        // This local hides the expression field, so every step below reads and rewrites this
        // string.
        String expression = "+ batman +\"robin hood\" -    something";

        /*
         * Preprocess the search expression (use logical operators for all words of the expression) 
         */


        // step 1: put each expression element into a seperate entry of the ArrayList wordList 
        StringTokenizer tokenizer = new StringTokenizer(expression, " ");
        ArrayList wordList = new ArrayList();
        String token = "";
        boolean foundSpecialChar = false;

        while (tokenizer.hasMoreElements()) {

            foundSpecialChar = false;
            token = tokenizer.nextToken();

            // step 2: put the operator characters into a seperate entry of the ArrayList wordList
            for (int j = 0; j < textSearchOperationCharArray.length; j++) {

                // StringTokenizer never returns the space delimiter inside a token, so in practice
                // only '-' and '+' can match here.
                if (token.startsWith(textSearchOperationCharArray[j] + "")) {

                    foundSpecialChar = true;
                    break;

                }

            }

            // A token such as "-foo" is split into "-" and "foo". A lone "-" stays one entry
            // because of the length check.
            if (foundSpecialChar && token.length() > 1) {

                wordList.add(token.substring(0, 1));
                wordList.add(token.substring(1));

            }

            else {

                if (token.length() > 0) {

                    wordList.add(token);

                }

            }

        }

        // step 3: use the default operation char to concatenate multiple search terms (but not for operation chars)
        for (int i = 0; i < wordList.size(); i++) {

            foundSpecialChar = false;

            for (int j = 0; j < textSearchOperationCharArray.length; j++) {

                if (wordList.get(i).equals(textSearchOperationCharArray[j] + "")) {

                    foundSpecialChar = true;
                    break;

                }

            }

            // Inserting at index i shifts the word to i + 1, an odd index, so the next pass does
            // not put a second default before it. The inserted space is itself an operator entry
            // and is skipped. Example: ["batman", "-", "x"] becomes [" ", "batman", "-", "x"], and
            // "x" at index 3 gets nothing.
            if (!foundSpecialChar && i % 2 == 0) {

                wordList.add(i, textSearchDefaultOperationChar + "");

            }

        }

        // step 4: create a buffer for the processed expression from the wordList ArrayList 
        StringBuffer newExpression = new StringBuffer();
        // The operator array as a string ("-+ "), so an entry can be looked up with indexOf. Words
        // longer than one character are not found in it.
        String textSearchOperationChars = new String(textSearchOperationCharArray);
        String subExpression = "";

        for (int i = 0; i < wordList.size(); i++) {

            subExpression = (String) wordList.get(i);

            // add blank characters
            if (textSearchOperationChars.indexOf(subExpression) != -1 && !subExpression.equalsIgnoreCase(" ")) {

                // Operators other than the space get a leading blank that separates them from the
                // previous word. Words and the default space are appended as they are, so [" ",
                // "batman", "-", "x"] gives " batman -x".
                newExpression.append(" ");

                newExpression.append(subExpression);

            }

            else {

                newExpression.append(subExpression);

            }

        }

        //
        // Remove the double occurences of operation characters from the resulting search expression    
        int pos = -1;
        int startPos = 0;
        boolean foundSpecialCharBefore = false;
        boolean foundSpecialCharAfter = false;

        // Walks the spaces of the expression from startPos. A space with no operator on either
        // side becomes the default operator. A space preceded by an operator is removed, and a
        // space two places further on is also removed.
        while ((pos = expression.indexOf(" ", startPos)) != -1) {

            foundSpecialCharBefore = false;
            foundSpecialCharAfter = false;

            if (pos < expression.length() - 1) {

                for (int i = 0; i < textSearchOperationCharArray.length; i++) {

                    // The guard pos - 1 > 0 leaves index 0 unchecked, so an operator at the very
                    // start does not count as coming before a space at index 1.
                    if (pos - 1 > 0) {

                        if (expression.charAt(pos - 1) == textSearchOperationCharArray[i]) {

                            foundSpecialCharBefore = true;

                        }

                    }

                    if (expression.charAt(pos + 1) == textSearchOperationCharArray[i]) {

                        foundSpecialCharAfter = true;

                    }

                }

                if (!foundSpecialCharBefore && !foundSpecialCharAfter) {

                    //  put the search string for the DB together
                    expression = expression.substring(0, pos) + textSearchDefaultOperationChar + expression.substring(pos + 1);
                    startPos = pos + 1;

                }

                else {

                    if (foundSpecialCharBefore) {

                        expression = expression.substring(0, pos) + expression.substring(pos + 1);

                    }

                    if (pos + 2 < expression.length()) {

                        if (expression.charAt(pos + 2) == ' ') {

                            expression = expression.substring(0, pos + 2) + expression.substring(pos + 3);

                        }

                    }

                    if (pos + 2 < expression.length()) {

                        startPos = pos + 2;

                    }

                }

            }

        }

    }


    public void setCountry(String newCountry) {
        country = newCountry;
    }


    public void setFromDate(String newFromDate) {
        fromDate = newFromDate;
    }


    public void setToDate(String newToDate) {
        toDate = newToDate;
    }


    /**
     * Creates the SQL condition for the given column and search type.
     *
     * @param columnName
     * @param expression
     * @param searchType
     * @param beginWith
     * @param endWith
     *
     * @return String
     */
    protected String sqlEqualString(
        String columnName,
        String expression,
        int searchType,
        boolean beginWith,
        boolean endWith) {
        String res = "";

        // Database-specific pieces from the SQL worker: the case-insensitive LIKE keyword, the
        // regular-expression operator, and whether a full-text syntax exists.
        String caseInsensitiveLike = DataBaseConverter2.getSQLWorker().getSQLMetaLikeCaseInsensitive();
        String regExp = DataBaseConverter2.getSQLWorker().getSQLMetaRegExp();

        boolean textSearchSupported = DataBaseConverter2.getSQLWorker().isSQLMetaTextSearchSupported();

        if (searchType == WORDSEARCH) {

            expression = killDoubleSpaces(expression);

            // Without full-text support, or with it switched off through
            // SearchWindow.cfgDisableTextSearch, each word gets its own LIKE placeholder, joined
            // by AND. The number of spaces left after killDoubleSpaces sets the count. Example:
            // "star wars" on column title gives two "title LIKE ?" conditions (LIKE being the
            // worker's keyword), matching the values "%star%" and "%wars%" from
            // sqlParamStringArray.
            if (!textSearchSupported || SearchWindow.cfgDisableTextSearch) {

                res += columnName + " " + caseInsensitiveLike + " ?";

                for (int i = 0; i < expression.length(); i++) {

                    if (expression.charAt(i) == ' ') {

                        res += " AND " + columnName + " " + caseInsensitiveLike + " ?";

                    }

                }

                return res;

            }

            // With full-text search the whole condition comes from the worker for this column. Its
            // values come from sqlParamStringArray, which puts the processed expression into every
            // slot.
            res = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearch(columnName);

        }

        else {

            // Whole-string and regexp searches produce a single placeholder. Whole-string
            // wildcards are added to the value in sqlParamStringArray, not to the SQL.
            if (searchType == WHOLESTRINGSEARCH) {

                res += columnName + " " + caseInsensitiveLike + " ?";

            }

            else {

                if (searchType == REGEXPSEARCH) {

                    res += columnName + " " + regExp + " ?";

                }

            }

        }

        return res;

    }


    // end sqlEqualString()


    /**
     * Creates a search string for the exclusion of episodes.
     *
     * @param columnName
     * @param withAndClause
     *
     * @return String
     */
    protected String sqlExcludeEpisodesString(String columnName, boolean withAndClause) {

        // A leading " AND " lets the fragment be appended to an existing condition; otherwise a
        // single space separates it.
        return (withAndClause ? " AND " : " ") + DataBaseConverter2.getSQLWorker().getSQLExcludeEpisodes(columnName);

    }


    /**
     * Returns a string array which contains all search strings. The number of search strings depends on the search
     * type: WORDSEARCH, WHOLESTRINGSEARCH or REGEXPSEARCH.
     *
     * @param columnName
     * @param expression
     * @param searchType
     * @param beginWith
     * @param endWith
     *
     * @return String[]
     */
    private String[] sqlParamStringArray(
        String columnName,
        String expression,
        int searchType,
        boolean beginWith,
        boolean endWith
        ) {

        // return array
        String[] res = new String[1];

        // Operator characters and the default operator come from the worker here, unlike the fixed
        // table in searchWordProcessing.
        boolean textSearchSupported = DataBaseConverter2.getSQLWorker().isSQLMetaTextSearchSupported();
        char[] textSearchOperationCharArray = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearchOperationChars();
        char textSearchDefaultOperationChar = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearchDefaultOperationChar();


        if (searchType == WORDSEARCH) {

            expression = killDoubleSpaces(expression);

            // full text search only if supported by the database and not disabled
            if (textSearchSupported && !SearchWindow.cfgDisableTextSearch && columnName.equalsIgnoreCase("title")) {

                /* 
                 * For default operation mode (concatenation of search terms) use the default operator character  
                 */
                int pos = -1;
                int startPos = 0;
                boolean foundSpecialChar = false;

                // Rewrites each space. A space followed by a plain character becomes the default
                // operator. A space followed by an operator is kept, and a space right after that
                // operator is removed, so the operator sticks to its word. Example, taking '-' as
                // an operator and '+' as the default: "a b - c" becomes "a+b - c", then "a+b -c".
                while ((pos = expression.indexOf(" ", startPos)) != -1) {

                    foundSpecialChar = false;

                    if (pos < expression.length() - 1) {

                        for (int i = 0; i < textSearchOperationCharArray.length; i++) {

                            if (expression.charAt(pos + 1) == textSearchOperationCharArray[i]) {

                                foundSpecialChar = true;
                                break;

                            }

                        }

                        if (!foundSpecialChar) {

                            //  put the search string for the DB together
                            expression = expression.substring(0, pos) + textSearchDefaultOperationChar + expression.substring(pos + 1);
                            startPos = pos + 1;

                        }

                        else {

                            if (pos + 2 < expression.length()) {

                                if (expression.charAt(pos + 2) == ' ') {

                                    expression = expression.substring(0, pos + 2) + expression.substring(pos + 3);

                                }

                            }

                            if (pos + 2 < expression.length()) {

                                startPos = pos + 2;

                            }

                        }

                    }

                }

                /*
                 * Titles need 2 strings instead of one  
                 */
                if (columnName.equalsIgnoreCase("title")) {

                    // The enclosing condition already requires the title column, so this branch
                    // returns two equal copies of the processed expression.
                    res = new String[2];
                    res[0] = expression;
                    res[1] = expression;

                }

                else {

                    res[0] = expression;

                }

                return res;

            }

            // count blanks 
            int wordCount = 1;

            // One value per word: the space count plus one, which matches the AND-joined
            // placeholders from sqlEqualString. An empty expression still gives one value, "%%".
            for (int i = 0; i < expression.length(); i++) {

                if (expression.charAt(i) == ' ') {

                    wordCount++;

                }

            }

            res = new String[wordCount];

            int pos;
            int word = 0;

            // Cuts off one word per pass and wraps it in % so LIKE matches it anywhere. The last
            // word has no space after it, so it is added after the loop. Example: "star wars"
            // gives "%star%" and "%wars%".
            while ((pos = expression.indexOf(" ")) >= 0) {

                res[word] = "%" + expression.substring(0, pos) + "%";
                expression = expression.substring(pos + 1);
                word++;

            }

            res[word] = "%" + expression + "%";

        }

        else {

            if (searchType == WHOLESTRINGSEARCH) {

                res = new String[1];

                String e = expression;

                // The wildcard is dropped on the anchored side. With beginWith true and endWith
                // false, "star" becomes "star%", which matches values that start with it.
                if (!beginWith) {

                    e = "%" + e;

                }

                if (!endWith) {

                    e += "%";

                }

                res[0] = e;

            }

            else {

                if (searchType == REGEXPSEARCH) {

                    res = new String[1];
                    // Regular expressions are passed on unchanged and are matched with the regexp
                    // operator that sqlEqualString places in the condition.
                    res[0] = expression;

                }

            }

        }

        // An unknown search type leaves the initial one-slot array holding null.
        return res;

    }


    // end sqlParamStringArray()


    /**
     * Returns a string array which contains all search strings. The number of search strings depends on the search
     * type: WORDSEARCH, WHOLESTRINGSEARCH or REGEXPSEARCH.
     *
     * @param columnName
     * @param expression
     * @param searchType
     * @param beginWith
     * @param endWith
     * @param stringArraySize return a string array of this dimension
     *
     * @return String[]
     */
    protected String[] sqlParamStringArray(
        String columnName,
        String expression,
        int searchType,
        boolean beginWith,
        boolean endWith,
        int stringArraySize) {

        // return array
        String[] res = new String[1];

        boolean textSearchSupported = DataBaseConverter2.getSQLWorker().isSQLMetaTextSearchSupported();
        char[] textSearchOperationCharArray = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearchOperationChars();
        char textSearchDefaultOperationChar = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearchDefaultOperationChar();


        if (searchType == WORDSEARCH) {

            expression = killDoubleSpaces(expression);

            // full text search only if supported by the database and not disabled
            if (textSearchSupported && !SearchWindow.cfgDisableTextSearch) {

                /* 
                 * For default operation mode (concatenation of search terms) use the default operator character  
                 */
                int pos = -1;
                int startPos = 0;
                boolean foundSpecialChar = false;

                // Same space rewriting as in the private overload, but for any column, not only
                // title. Example, with '+' as the default: "a b" becomes "a+b".
                while ((pos = expression.indexOf(" ", startPos)) != -1) {

                    foundSpecialChar = false;

                    if (pos < expression.length() - 1) {

                        for (int i = 0; i < textSearchOperationCharArray.length; i++) {

                            if (expression.charAt(pos + 1) == textSearchOperationCharArray[i]) {

                                foundSpecialChar = true;
                                break;

                            }

                        }

                        if (!foundSpecialChar) {

                            //  put the search string for the DB together
                            expression = expression.substring(0, pos) + textSearchDefaultOperationChar + expression.substring(pos + 1);
                            startPos = pos + 1;

                        }

                        else {

                            if (pos + 2 < expression.length()) {

                                if (expression.charAt(pos + 2) == ' ') {

                                    expression = expression.substring(0, pos + 2) + expression.substring(pos + 3);

                                }

                            }

                            // Also past the end when the operator is the last character, so
                            // the search ends there.
                            startPos = pos + 2;

                        }

                    }

                }

                // A positive stringArraySize sets how many copies of the processed expression are
                // returned. Zero or a negative size keeps the single slot made at the start.
                if (stringArraySize > 0) {

                    res = new String[stringArraySize];

                }

                for (int i = 0; i < res.length; i++) {

                    res[i] = expression;

                }

                return res;

            }

            // count blanks 
            int wordCount = 1;

            // Plain word search ignores stringArraySize. The array length is the word count, as in
            // the private overload.
            for (int i = 0; i < expression.length(); i++) {

                if (expression.charAt(i) == ' ') {

                    wordCount++;

                }

            }

            res = new String[wordCount];

            int pos;
            int word = 0;

            while ((pos = expression.indexOf(" ")) >= 0) {

                res[word] = "%" + expression.substring(0, pos) + "%";
                expression = expression.substring(pos + 1);
                word++;

            }

            res[word] = "%" + expression + "%";

        }

        else {

            if (searchType == WHOLESTRINGSEARCH) {

                // Every slot gets the same wildcarded value. With stringArraySize 3 and both
                // anchors false, "star" fills all three slots with "%star%".
                if (stringArraySize > 0) {

                    res = new String[stringArraySize];

                }

                String e = expression;

                if (!beginWith) {

                    e = "%" + e;

                }

                if (!endWith) {

                    e += "%";

                }

                for (int i = 0; i < res.length; i++) {

                    res[i] = e;

                }

            }

            else {

                if (searchType == REGEXPSEARCH) {

                    // As for whole-string search, stringArraySize copies of the raw expression are
                    // returned, or one copy when it is not positive.
                    if (stringArraySize > 0) {

                        res = new String[stringArraySize];

                    }

                    for (int i = 0; i < res.length; i++) {

                        res[i] = expression;

                    }

                }

            }

        }

        // An unknown search type again gives a one-slot array holding null.
        return res;

    }


    // end sqlParamStringArray()


    public boolean isFullTextSearchAvailable(String searchString) {

        // Takes the operator characters from the SQL worker and splits the sample expression into
        // word and operator entries, as in steps 1 and 2 of searchWordProcessing.
        char[] textSearchOperationCharArray = DataBaseConverter2.getSQLWorker().getSQLMetaTextSearchOperationChars();


        String expression = "+ batman +\"robin hood\" -    something";

        StringTokenizer tokenizer = new StringTokenizer(expression, " ");
        ArrayList wordList = new ArrayList();
        String token = "";
        boolean foundSpecialChar = false;

        while (tokenizer.hasMoreElements()) {

            foundSpecialChar = false;
            token = tokenizer.nextToken();

            for (int j = 0; j < textSearchOperationCharArray.length; j++) {

                if (token.startsWith(textSearchOperationCharArray[j] + "")) {

                    foundSpecialChar = true;
                    break;

                }

            }

            // "+batman" adds "+" and "batman" as two entries, while a lone "+" or a plain word is
            // added whole.
            if (foundSpecialChar && token.length() > 1) {

                wordList.add(token.substring(0, 1));
                wordList.add(token.substring(1));

            }

            else {

                if (token.length() > 0) {

                    wordList.add(token);

                }

            }

        }

        // Every call returns false, whatever searchString holds.
        return false;
    }


} // end class ResultWindow
