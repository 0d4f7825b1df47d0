/*
 * Reads one pipe-separated record per getData call and checks that it has exactly 23 separators.
 * It then fills five result slots: the first three fields as read, and two cleaned forms of the
 * title in the second field. Title cleaning deals with a bracketed alternate title placed before
 * the year, and with a short article moved behind a comma. getData returns false at the end of
 * input, on a malformed line and on failure; failures also set an error code and keep the
 * offending line. The remaining helpers turn space-separated day, month and year text into a
 * yyyy-mm-dd string.
 */
package jmdb.database;

import java.io.IOException;

import jmdb.base.JMDBMain;

public class UsrDataImportType1 extends UsrDataImport {

  String separatorString = "|";
  /**
   * A valid line has 23 separators and so 24 fields, of which only the first three are read.
   */
  int expectedNumOfSeparatorsPerLine = 23;
  
  public UsrDataImportType1(String filename){
    
    super(filename);
    // Five slots: the three raw fields read by getData, plus the two title variants built by
    // fixMovieLensTitle.
    this.resArray = new String[5];
    
  }
  
  //Method to handle the special format of movielensnames with titles that
  //start with A, An or The
  private String fixMovieLensTitle(String movieLensTitle, boolean return2ndTitle){
    
    //Very special case this have to be handled manually here
    if (movieLensTitle != null && movieLensTitle.equals("To Wong Foo, Thanks for Everything! Julie Newmar (1995)")){
      // These three titles are replaced whole and returned as they are for both flag values, so
      // they skip the bracket and article handling below.
      movieLensTitle = "To Wong Foo Thanks for Everything, Julie Newmar (1995)";
    }
    else if (movieLensTitle != null && movieLensTitle.equals("Englishman Who Went Up a Hill, But Came Down a Mountain, The (1995)")){
      movieLensTitle = "The Englishman Who Went Up a Hill But Came Down a Mountain (1995)";
    }
    else if (movieLensTitle != null && movieLensTitle.equals("Magnificent Seven, The (1954)")) {
      movieLensTitle = "The Magnificent Seven (1960)";
    }
    else {
      
      //In some cases titles like "Ciaxa (1994) (1999)" occur. We don't want
      //to risk any mismatches because of ambiguity of original titles.
      //Titles ending with "(V)" are excluded.
      if (return2ndTitle) {

        // The second variant drops the bracketed original title and keeps the main title and year.
        // Unlike the first variant, it returns the title unchanged rather than null when the
        // pattern does not match.
        movieLensTitle = stripOriginalTitleInBrackets(movieLensTitle);
      }
      else {

        // The first variant needs exactly two bracket pairs; anything else, such as a title
        // carrying only its year, yields null for this slot.
        if (countOccurrences(movieLensTitle, "(") == 2 && countOccurrences(movieLensTitle, ")") == 2 && !movieLensTitle.endsWith("(V)")) {

          movieLensTitle = getOriginalTitleInBrackets(movieLensTitle);          
        }
        else {
          
          movieLensTitle = null;
        }
      }
      // A null from the branches above passes straight through; only titles containing a
      // comma-space go on to the article move.
      if (movieLensTitle != null && countOccurrences(movieLensTitle, ", ") >= 1) {

         movieLensTitle = removeArticleSwapping(movieLensTitle);
      }
    }

    return movieLensTitle;
  }
  
  //Method used to retrieve the next line of movie data from the import file
  @Override
  public boolean getData(){

    int separatorOccurrences = 0;

    try{

      // When the reader is not ready, the import ends without touching resArray, which keeps the
      // previous record's values.
      if (!bufferedReader.ready()) {

        return false;
      }
      else {

        // readLine returns null at the end of the stream; the length call below then throws, and
        // the NullPointerException handler reports error code 2.
        line = bufferedReader.readLine();
      }

      // An empty line means EOF is reached.
      if (line.length() == 0) {

        resArray[0] = resArray[1] = resArray[2] = resArray[3] = null;
        return false;
      }

      //Check that expected number of separators is met
      separatorOccurrences = countOccurrences(line, separatorString);

      // The count must match exactly; a line with extra or missing separators is logged and
      // rejected with false, and resArray keeps its previous values.
      if (separatorOccurrences == expectedNumOfSeparatorsPerLine) {

        //resArray[0] = originaltitlen, resArray[1] = moviename incl. year, resArray[2] = UNKNOWN
        resArray[0] = getElement(1);
        resArray[1] = getElement(2);
        resArray[2] = getElement(3);
        // Both variants are derived from the second field, so slot 1 must be filled before slots 3
        // and 4.
        resArray[3] = fixMovieLensTitle(resArray[1], false);
        resArray[4] = fixMovieLensTitle(resArray[1], true);

        return true;
      }
      else {

        JMDBMain.myJMDBMain.
        log("Error found " + separatorOccurrences +
            "occurrences of the separator '" + separatorString +
            "' but expected " + expectedNumOfSeparatorsPerLine +
            ". Complete line: " + line);
        return false;
      }
    }

    catch (IOException e){
      // An IO failure nulls all five slots, sets error code 3 and keeps the line that was being
      // read.
      System.out.println("UsrDataImportType1: Exception - resArray[0]=resArray[1]=null...");
      resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
      this.setErrorCode(3);
      this.setErrorLine(line);
      return false;
    }

    catch (NullPointerException e){
      // Code 2 keeps null-driven failures, such as reading past the end, apart from IO errors.
      System.out.println("UsrDataImportType1: Exception - resArray[0]=resArray[1]=null...");
      resArray[0] = resArray[1] = resArray[2] = resArray[3] = resArray[4] = null;
      this.setErrorCode(2);
      this.setErrorLine(line);
      return false;
    }
    
  }
  
  /**
   * Builds yyyy-mm-dd from space-separated day, month and year tokens, where day and month may be
   * missing and default to 01; e.g. "12 Mar 1999" gives "1999-03-12", "Mar 1999" gives
   * "1999-03-01" and "1999" gives "1999-01-01". Returns null when no four-digit year is found.
   */
  private String getDate(String imdbDate){

    String day = "01";
    String month = "01";
    String year = "";
    String hlpString = "";
    
    int hlpInt = 0;

    //Check if more than one element exists
    if (imdbDate.indexOf(" ") != -1){    
      
      //Find day
      hlpString = imdbDate.substring(0,imdbDate.indexOf(" "));
      // A first token of up to two characters is the day, zero-padded; a four-character token is a
      // year if numeric and a month otherwise; any other length is taken as a month.
      if (hlpString.length() <= 2){
        if (hlpString.length() == 1){
          day = "0" + hlpString;
        }else{
          day = hlpString;
        }
      }
      else if (hlpString.length() == 4){
        day = "01";
        try{
          // The parse only checks that the token is numeric; the string itself becomes the year.
          hlpInt = (new Integer(hlpString)).intValue();
          year = hlpString;
        }catch(NumberFormatException e){
          month = this.getMonthNo(hlpString);
        }
      }else{
        month = this.getMonthNo(hlpString);
      }
      
      //Find month
      if (imdbDate.indexOf(" ") != imdbDate.lastIndexOf(" ")){
          hlpString = imdbDate.substring(imdbDate.indexOf(" ")+1,imdbDate.lastIndexOf(" ")).trim();
          if (hlpString.length() == 4){
            try{
              hlpInt = (new Integer(hlpString)).intValue();
              year = hlpString;
            }catch(NumberFormatException e){
              month = this.getMonthNo(hlpString);
            }
          }else{
            month = this.getMonthNo(hlpString);
          }
        //Find year
        hlpString = imdbDate.substring(imdbDate.lastIndexOf(" ")+1, imdbDate.length()).trim();
        if (hlpString.length() == 4){
          try{
            hlpInt = (new Integer(hlpString)).intValue();
            year = hlpString;
          }catch(NumberFormatException e){
            System.out.println("NumberFormatExecption in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
          }
        }else{
          System.out.println("Possible Error in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
        }
      }else{
        //Find year
        hlpString = imdbDate.substring(imdbDate.lastIndexOf(" ")+1, imdbDate.length()).trim(); 
        // With a single space the last token is the year, so "Mar 1999" keeps day 01.
        if (hlpString.length() == 4){
          try{
            hlpInt = (new Integer(hlpString)).intValue();
            year = hlpString;
          }catch(NumberFormatException e){
            System.out.println("NumberFormatExecption in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
          }
        }else{
          System.out.println("Possible Error in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
        }
      }
    }
    else if (imdbDate.length() == 4){
      //Only year is present
      try{
        hlpInt = (new Integer(imdbDate)).intValue();
        year = imdbDate;
      }catch(NumberFormatException e){
        System.out.println("Possible Error in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
      }
    }else{
      System.out.println("Possible Error in UsrDataImportType1.getData() - Something is wrong with IMDB-Releasedate: " + imdbDate);
    }
    
    // Without a year no date is built, even when day and month were found.
    if (year.length() == 0){
      return null;
    }else{
      return(year + "-" + month + "-" + day);
    }
  }

  /**
   * Returns the text between the separator before the given 1-based separator and that separator,
   * walking from the left; e.g. in "a|b|c" element 2 is "b". Text after the last separator is
   * never returned, and an empty field or a missing separator gives an empty string.
   */
  private String getElement(int elementNumber) {

    int previousIndex = 0;
    int lastIndex = 0;
    int endPos = 0;
    int counter = 0;

    do {

      lastIndex = line.indexOf(separatorString, lastIndex);

      // The lastIndex > 0 test ends the walk when the first character is a separator, so such a
      // line yields an empty string for every element.
      if (lastIndex != -1 && lastIndex > 0) {

        previousIndex = line.lastIndexOf(separatorString, lastIndex - 1);
        
        if (previousIndex == -1) {

          previousIndex = 0;
        }else{
          
          // Step past the earlier separator so it is not part of the field; with no earlier
          // separator, the field starts at position 0.
          previousIndex = previousIndex + 1;
        }
        counter++;
        endPos = lastIndex;
        lastIndex = lastIndex + 1;
      }
      else{

        endPos = -1;
        break;
      }
        
    } while (counter != elementNumber);

    if (previousIndex != -1 && endPos != -1 && previousIndex < endPos){

      return (line.substring(previousIndex, endPos));
    }else{

      return "";
    }
    
  }

  /**
   * Maps a three-letter month abbreviation, in any case, to its two-digit number; null and
   * anything unrecognised, full names such as "June" included, fall back to "01".
   */
  private String getMonthNo(String nameOfMonth){

    if (nameOfMonth == null){
      return "01";
    }
    else if (nameOfMonth.equalsIgnoreCase("Jan")){
      return "01";
    }
    else if (nameOfMonth.equalsIgnoreCase("Feb")){
      return "02";
    }
    else if (nameOfMonth.equalsIgnoreCase("Mar")){
      return "03";
    }
    else if (nameOfMonth.equalsIgnoreCase("Apr")){
      return "04";
    }
    else if (nameOfMonth.equalsIgnoreCase("May")){
      return "05";
    }
    else if (nameOfMonth.equalsIgnoreCase("Jun")){
      return "06";
    }
    else if (nameOfMonth.equalsIgnoreCase("Jul")){
      return "07";
    }
    else if (nameOfMonth.equalsIgnoreCase("Aug")){
      return "08";
    }
    else if (nameOfMonth.equalsIgnoreCase("Sep")){
      return "09";
    }
    else if (nameOfMonth.equalsIgnoreCase("Oct")){
      return "10";
    }
    else if (nameOfMonth.equalsIgnoreCase("Nov")){
      return "11";
    }
    else if (nameOfMonth.equalsIgnoreCase("Dec")){
      return "12";
    }
    else{
      return "01";
    }
  }
  
  
  /**
   * Uses the text inside the first bracket pair as the title and appends the last bracketed part;
   * e.g. "Alpha (Beta) (1995)" gives "Beta (1995)". Returns null unless a " (" comes before the
   * first ") ".
   */
  private String getOriginalTitleInBrackets(String movieLensTitle){
    
    int startPos = movieLensTitle.indexOf(" (");
    int endPos = movieLensTitle.indexOf(") ");   
    
    if (startPos != -1 && startPos<endPos ){
      
      String originalTitle = movieLensTitle.substring(startPos+2, endPos);
      movieLensTitle = originalTitle + " " + movieLensTitle.substring(movieLensTitle.lastIndexOf('('));
    }
    else{
      movieLensTitle = null;
    }
    
    return movieLensTitle;
  }
  
  /**
   * Hands the inherited replaceAll the first " (...)" group, leading space included, with an empty
   * replacement; e.g. " (Beta)" is cut from "Alpha (Beta) (1995)".
   */
  private String removeAKAInBrackets(String movieLensTitle){
   
    int startPos = movieLensTitle.indexOf(" (");
    int endPos = movieLensTitle.indexOf(") ");        
    
    if (startPos != -1 && startPos < endPos){
      movieLensTitle = replaceAll(movieLensTitle, movieLensTitle.substring(startPos,endPos+1),"");
    }
    return movieLensTitle;
  }

  /**
   * Moves a word of one to three characters to the front when it sits between the last ", " and
   * the next " ("; e.g. in "Usual Suspects, The (1995)" the comma is at 14 and the bracket at 19,
   * a gap of 5, giving "The Usual Suspects (1995)". A longer word leaves the title unchanged.
   */
  private String removeArticleSwapping(String movieLensTitle) {

    int startPos = movieLensTitle.lastIndexOf(", ");

    if (startPos != -1) {

      int endPos = movieLensTitle.indexOf(" (", startPos);

      //Move a short trailing article (e.g. ", The") to the front
      if (endPos != -1 && endPos - startPos >= 3 && endPos - startPos <= 5) {

        String article = movieLensTitle.substring(startPos + 2, endPos);

        movieLensTitle = article + " " + movieLensTitle.substring(0, startPos) + movieLensTitle.substring(endPos);
      }
    }
    return movieLensTitle;
  }
  
  /**
   * Cuts out the first bracketed group, keeping the text before and after it. This happens only
   * when the title has exactly two " (" and does not end in "(V)"; otherwise the input is returned
   * unchanged.
   */
  private String stripOriginalTitleInBrackets(String movieLensTitle){
    
    int startPos = movieLensTitle.indexOf(" (");
    int endPos = movieLensTitle.indexOf(") ");   
    
    if (startPos != -1 && startPos<endPos && countOccurrences(movieLensTitle, " (") == 2 && !movieLensTitle.endsWith("(V)")){
      
      //Remove original title
      movieLensTitle = movieLensTitle.substring(0, startPos)+ movieLensTitle.substring(endPos+1);
    }
    
    return movieLensTitle;    
  }
}
