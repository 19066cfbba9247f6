/*
 * Rewrites free text, typically transcribed speech, by turning Russian and English number words
 * into digits and a few operator words into symbols. The public static adjust cuts the input at
 * punctuation with splitToSequences, feeds each segment to a fresh WordSequenceAdjuster, then runs
 * additionalReplacements on the output and joins the segments with single spaces, each keeping its
 * separator. WordSequenceAdjuster looks each word up in the shared token map built once by
 * buildData and holds a partial number across words until a non-fitting word, an ordinal, an
 * operator or an unknown word forces it out. canFit decides whether a new word extends the current
 * number.
 */
package ru.selranex.qsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VoiceInputAdjuster {

    /**
     * Word-to-token table shared by all adjusters; it stays null until initData runs, and volatile
     * lets readers outside the lock see the finished map.
     */
    private static volatile HashMap<String, TokenData> sData = null;

    /**
     * One table entry: a numeric kind (NUMBER, NUMBER_LAST or MULTIPLIER) with its value, or a
     * REPLACE kind carrying the symbol that stands in for the word.
     */
    public static class TokenData {
        final int type;
        final long numberValue;
        final String stringValue;

        /**
         * Used for the three numeric kinds; stringValue stays null, so only REPLACE entries may be
         * read for text.
         */
        public TokenData(int type_, long numberValue_) {
            type = type_;
            numberValue = numberValue_;
            stringValue = null;
        }

        /**
         * Always yields REPLACE, so callers never pass a type here; numberValue is unused for
         * these entries.
         */
        public TokenData(String stringValue_) {
            type = REPLACE;
            numberValue = 0;
            stringValue = stringValue_;
        }
    }

    /**
     * NUMBER words may keep building a number, NUMBER_LAST (ordinals) add their value and then end
     * the number, and MULTIPLIER words scale what has been collected.
     */
    private static final int NUMBER = 10;
    private static final int NUMBER_LAST = 11;
    private static final int MULTIPLIER = 20;
    private static final int REPLACE = 30;

    /**
     * Returns the raw map, or null if initData has not yet been called.
     */
    public static HashMap getTokenData() {
        return sData;
    }


    /**
     * Synchronized with the null check inside, so concurrent first callers build the map once and
     * later calls return at once.
     */
    private static synchronized void buildData() {
        if (sData != null) {
            return;
        }

        // The local map shadows the field, so the whole table is filled before it is published and
        // no reader sees a half-built map.
        HashMap<String, TokenData> sData = new HashMap();

        // Keys must be lowercase and spelled with е rather than ё, because adjust normalizes each
        // word that way before lookup; a key written otherwise is never matched.
        sData.put("ноль", new TokenData(NUMBER, 0));

        sData.put("один", new TokenData(NUMBER, 1));
        sData.put("одна", new TokenData(NUMBER, 1));
        sData.put("первый", new TokenData(NUMBER_LAST, 1));
        sData.put("первого", new TokenData(NUMBER_LAST, 1));
        sData.put("два", new TokenData(NUMBER, 2));
        sData.put("две", new TokenData(NUMBER, 2));
        sData.put("второй", new TokenData(NUMBER_LAST, 2));
        sData.put("второго", new TokenData(NUMBER_LAST, 2));
        sData.put("три", new TokenData(NUMBER, 3));
        sData.put("третий", new TokenData(NUMBER_LAST, 3));
        sData.put("третьего", new TokenData(NUMBER_LAST, 3));
        sData.put("четыре", new TokenData(NUMBER, 4));
        sData.put("четвертый", new TokenData(NUMBER_LAST, 4));
        sData.put("четвертого", new TokenData(NUMBER_LAST, 4));
        sData.put("пять", new TokenData(NUMBER, 5));
        sData.put("пятого", new TokenData(NUMBER_LAST, 5));
        sData.put("пятый", new TokenData(NUMBER_LAST, 5));
        sData.put("шесть", new TokenData(NUMBER, 6));
        sData.put("шестой", new TokenData(NUMBER_LAST, 6));
        sData.put("шестого", new TokenData(NUMBER_LAST, 6));
        sData.put("семь", new TokenData(NUMBER, 7));
        sData.put("седьмой", new TokenData(NUMBER_LAST, 7));
        sData.put("седьмого", new TokenData(NUMBER_LAST, 7));
        sData.put("восемь", new TokenData(NUMBER, 8));
        sData.put("восьмой", new TokenData(NUMBER_LAST, 8));
        sData.put("восьмого", new TokenData(NUMBER_LAST, 8));
        sData.put("девять", new TokenData(NUMBER, 9));
        sData.put("девятый", new TokenData(NUMBER_LAST, 9));
        sData.put("девятого", new TokenData(NUMBER_LAST, 9));
        sData.put("десять", new TokenData(NUMBER, 10));
        sData.put("десятый", new TokenData(NUMBER_LAST, 10));
        sData.put("десятого", new TokenData(NUMBER_LAST, 10));

        sData.put("одинадцать", new TokenData(NUMBER, 11));
        sData.put("одиннадцать", new TokenData(NUMBER, 11));
        sData.put("одинадцатый", new TokenData(NUMBER_LAST, 11));
        sData.put("одиннадцатый", new TokenData(NUMBER_LAST, 11));
        sData.put("одинадцатого", new TokenData(NUMBER_LAST, 11));
        sData.put("одиннадцатого", new TokenData(NUMBER_LAST, 11));
        sData.put("двенадцать", new TokenData(NUMBER, 12));
        sData.put("двенадцатый", new TokenData(NUMBER_LAST, 12));
        sData.put("двенадцатого", new TokenData(NUMBER_LAST, 12));
        sData.put("тринадцать", new TokenData(NUMBER, 13));
        sData.put("тринадцатый", new TokenData(NUMBER_LAST, 13));
        sData.put("тринадцатого", new TokenData(NUMBER_LAST, 13));
        sData.put("четырнадцать", new TokenData(NUMBER, 14));
        sData.put("четырнадцатый", new TokenData(NUMBER_LAST, 14));
        sData.put("четырнадцатого", new TokenData(NUMBER_LAST, 14));
        sData.put("пятнадцать", new TokenData(NUMBER, 15));
        sData.put("пятнадцатый", new TokenData(NUMBER_LAST, 15));
        sData.put("пятнадцатого", new TokenData(NUMBER_LAST, 15));
        sData.put("шестнадцать", new TokenData(NUMBER, 16));
        sData.put("шестнадцатый", new TokenData(NUMBER_LAST, 16));
        sData.put("шестнадцатого", new TokenData(NUMBER_LAST, 16));
        sData.put("семнадцать", new TokenData(NUMBER, 17));
        sData.put("семнадцатый", new TokenData(NUMBER_LAST, 17));
        sData.put("семнадцатого", new TokenData(NUMBER_LAST, 17));
        sData.put("восемнадцать", new TokenData(NUMBER, 18));
        sData.put("восемнадцатый", new TokenData(NUMBER_LAST, 18));
        sData.put("восемнадцатого", new TokenData(NUMBER_LAST, 18));
        sData.put("девятнадцать", new TokenData(NUMBER, 19));
        sData.put("девятнадцатый", new TokenData(NUMBER_LAST, 19));
        sData.put("девятнадцатого", new TokenData(NUMBER_LAST, 19));
        sData.put("двадцать", new TokenData(NUMBER, 20));
        sData.put("двадцатый", new TokenData(NUMBER_LAST, 20));
        sData.put("двадцатого", new TokenData(NUMBER_LAST, 20));
        sData.put("тридцать", new TokenData(NUMBER, 30));
        sData.put("тридцатый", new TokenData(NUMBER_LAST, 30));
        sData.put("тридцатого", new TokenData(NUMBER_LAST, 30));
        sData.put("сорок", new TokenData(NUMBER, 40));
        sData.put("сороковой", new TokenData(NUMBER_LAST, 40));
        sData.put("сорокового", new TokenData(NUMBER_LAST, 40));
        sData.put("пятьдесят", new TokenData(NUMBER, 50));
        sData.put("пятидесятый", new TokenData(NUMBER_LAST, 50));
        sData.put("пятидесятого", new TokenData(NUMBER_LAST, 50));
        sData.put("шестьдесят", new TokenData(NUMBER, 60));
        sData.put("шестидесятый", new TokenData(NUMBER_LAST, 60));
        sData.put("шестидесятого", new TokenData(NUMBER_LAST, 60));
        sData.put("семьдесят", new TokenData(NUMBER, 70));
        sData.put("семидесятый", new TokenData(NUMBER_LAST, 70));
        sData.put("семидесятого", new TokenData(NUMBER_LAST, 70));
        sData.put("восемьдесят", new TokenData(NUMBER, 80));
        sData.put("восьмидесятый", new TokenData(NUMBER_LAST, 80));
        sData.put("восьмидесятого", new TokenData(NUMBER_LAST, 80));
        sData.put("девяносто", new TokenData(NUMBER, 90));
        sData.put("девяностый", new TokenData(NUMBER_LAST, 90));
        sData.put("девяностого", new TokenData(NUMBER_LAST, 90));
        sData.put("сто", new TokenData(NUMBER, 100));
        sData.put("сотый", new TokenData(NUMBER_LAST, 100));
        sData.put("сотого", new TokenData(NUMBER_LAST, 100));
        sData.put("двести", new TokenData(NUMBER, 200));
        sData.put("двухсотый", new TokenData(NUMBER_LAST, 200));
        sData.put("двухсотого", new TokenData(NUMBER_LAST, 200));
        sData.put("триста", new TokenData(NUMBER, 300));
        sData.put("трехсотый", new TokenData(NUMBER_LAST, 300));
        sData.put("трехсотого", new TokenData(NUMBER_LAST, 300));
        sData.put("четыреста", new TokenData(NUMBER, 400));
        sData.put("четырехсотый", new TokenData(NUMBER_LAST, 400));
        sData.put("четырехсотого", new TokenData(NUMBER_LAST, 400));
        sData.put("пятьсот", new TokenData(NUMBER, 500));
        sData.put("пятисотый", new TokenData(NUMBER_LAST, 500));
        sData.put("пятисотого", new TokenData(NUMBER_LAST, 500));
        sData.put("шестьсот", new TokenData(NUMBER, 600));
        sData.put("шестисотый", new TokenData(NUMBER_LAST, 600));
        sData.put("шестисотого", new TokenData(NUMBER_LAST, 600));
        sData.put("семьсот", new TokenData(NUMBER, 700));
        sData.put("семисотый", new TokenData(NUMBER_LAST, 700));
        sData.put("семисотого", new TokenData(NUMBER_LAST, 700));
        sData.put("восемьсот", new TokenData(NUMBER, 800));
        sData.put("восьмисотый", new TokenData(NUMBER_LAST, 800));
        sData.put("восьмисотого", new TokenData(NUMBER_LAST, 800));
        sData.put("девятьсот", new TokenData(NUMBER, 900));
        sData.put("девятисотый", new TokenData(NUMBER_LAST, 900));
        sData.put("девятисотого", new TokenData(NUMBER_LAST, 900));

        // Multipliers are stored as scale factors, not as values to add; addMultiplierToken
        // multiplies the collected part by them.
        sData.put("тысяч", new TokenData(MULTIPLIER, 1000));
        sData.put("тысяча", new TokenData(MULTIPLIER, 1000));
        sData.put("тысячи", new TokenData(MULTIPLIER, 1000));
        sData.put("миллион", new TokenData(MULTIPLIER, 1000000));
        sData.put("миллиона", new TokenData(MULTIPLIER, 1000000));
        sData.put("миллионов", new TokenData(MULTIPLIER, 1000000));
        sData.put("миллиард", new TokenData(MULTIPLIER, 1000000000));
        sData.put("миллиарда", new TokenData(MULTIPLIER, 1000000000));
        sData.put("миллиардов", new TokenData(MULTIPLIER, 1000000000));

        // Operator words become symbols; the surrounding spaces from appendWord are later removed
        // for "/" only, by additionalReplacements.
        sData.put("дробь", new TokenData("/"));
        sData.put("тире", new TokenData("-"));
        sData.put("минус", new TokenData("-"));
        sData.put("плюс", new TokenData("+"));
        sData.put("равно", new TokenData("="));
        sData.put("равняется", new TokenData("="));

        // English words share the same map, so a sentence mixing both languages is handled in one
        // pass; the key "null" is an ordinary word here and maps to zero.
        sData.put("zero", new TokenData(NUMBER, 0));
        sData.put("null", new TokenData(NUMBER, 0));

        sData.put("one", new TokenData(NUMBER, 1));
        sData.put("first", new TokenData(NUMBER_LAST, 1));
        sData.put("two", new TokenData(NUMBER, 2));
        sData.put("second", new TokenData(NUMBER_LAST, 2));
        sData.put("three", new TokenData(NUMBER, 3));
        sData.put("third", new TokenData(NUMBER_LAST, 3));
        sData.put("four", new TokenData(NUMBER, 4));
        sData.put("fourth", new TokenData(NUMBER_LAST, 4));
        sData.put("five", new TokenData(NUMBER, 5));
        sData.put("fifth", new TokenData(NUMBER_LAST, 5));
        sData.put("six", new TokenData(NUMBER, 6));
        sData.put("sixth", new TokenData(NUMBER_LAST, 6));
        sData.put("seven", new TokenData(NUMBER, 7));
        sData.put("seventh", new TokenData(NUMBER_LAST, 7));
        sData.put("eight", new TokenData(NUMBER, 8));
        sData.put("eighth", new TokenData(NUMBER_LAST, 8));
        sData.put("nine", new TokenData(NUMBER, 9));
        sData.put("nineth", new TokenData(NUMBER_LAST, 9));
        sData.put("ninth", new TokenData(NUMBER_LAST, 9));
        sData.put("ten", new TokenData(NUMBER, 10));
        sData.put("tenth", new TokenData(NUMBER_LAST, 10));

        sData.put("eleven", new TokenData(NUMBER, 11));
        sData.put("eleventh", new TokenData(NUMBER_LAST, 11));
        sData.put("twelve", new TokenData(NUMBER, 12));
        sData.put("twelfth", new TokenData(NUMBER_LAST, 12));
        sData.put("thirteen", new TokenData(NUMBER, 13));
        sData.put("thirteenth", new TokenData(NUMBER_LAST, 13));
        sData.put("fourteen", new TokenData(NUMBER, 14));
        sData.put("fourteenth", new TokenData(NUMBER_LAST, 14));
        sData.put("fifteen", new TokenData(NUMBER, 15));
        sData.put("fifteenth", new TokenData(NUMBER_LAST, 15));
        sData.put("sixteen", new TokenData(NUMBER, 16));
        sData.put("sixteenth", new TokenData(NUMBER_LAST, 16));
        sData.put("seventeen", new TokenData(NUMBER, 17));
        sData.put("seventeenth", new TokenData(NUMBER_LAST, 17));
        sData.put("eighteen", new TokenData(NUMBER, 18));
        sData.put("eighteenth", new TokenData(NUMBER_LAST, 18));
        sData.put("nineteen", new TokenData(NUMBER, 19));
        sData.put("nineteenth", new TokenData(NUMBER_LAST, 19));
        sData.put("twenty", new TokenData(NUMBER, 20));
        sData.put("twentieth", new TokenData(NUMBER_LAST, 20));
        sData.put("thirty", new TokenData(NUMBER, 30));
        sData.put("thirtieth", new TokenData(NUMBER_LAST, 30));
        sData.put("fourty", new TokenData(NUMBER, 40));
        sData.put("fourtieth", new TokenData(NUMBER_LAST, 40));
        sData.put("forty", new TokenData(NUMBER, 40));
        sData.put("fortieth", new TokenData(NUMBER_LAST, 40));
        sData.put("fifty", new TokenData(NUMBER, 50));
        sData.put("fiftieth", new TokenData(NUMBER_LAST, 50));
        sData.put("sixty", new TokenData(NUMBER, 60));
        sData.put("sixtieth", new TokenData(NUMBER_LAST, 60));
        sData.put("seventy", new TokenData(NUMBER, 70));
        sData.put("seventieth", new TokenData(NUMBER_LAST, 70));
        sData.put("eighty", new TokenData(NUMBER, 80));
        sData.put("eightieth", new TokenData(NUMBER_LAST, 80));
        sData.put("ninety", new TokenData(NUMBER, 90));
        sData.put("ninetieth", new TokenData(NUMBER_LAST, 90));
        sData.put("hundred", new TokenData(NUMBER, 100));
        sData.put("hundredth", new TokenData(NUMBER_LAST, 100));

        sData.put("thousand", new TokenData(MULTIPLIER, 1000));
        sData.put("thousands", new TokenData(MULTIPLIER, 1000));
        sData.put("million", new TokenData(MULTIPLIER, 1000000));
        sData.put("millions", new TokenData(MULTIPLIER, 1000000));
        sData.put("billion", new TokenData(MULTIPLIER, 1000000000));
        sData.put("billions", new TokenData(MULTIPLIER, 1000000000));

        sData.put("slash", new TokenData("/"));
        sData.put("dash", new TokenData("-"));
        sData.put("minus", new TokenData("-"));
        sData.put("plus", new TokenData("+"));
        sData.put("equal", new TokenData("="));
        sData.put("equals", new TokenData("="));
        // Published only after every put, which the volatile write makes visible to other threads.
        VoiceInputAdjuster.sData = sData;
    }

    /**
     * Builds the table on first use; every later call only takes the lock and returns.
     */
    public static void initData() {
        buildData();
    }

    /**
     * Computes 10 to the power p by repeated multiplication; p of 0 gives 1.
     */
    private static long tenPower(int p) {
        long result = 1;
        for (int i = 0; i < p; ++i) {
            result *= 10;
        }
        return result;
    }

    // Number of decimal digits in a positive value, 0 otherwise.
    private static int order(long a) {
        // Zero and negative values count as 0 digits, which makes tenPower return 1.
        if (a <= 0) {
            return 0;
        }

        int result = 0;
        while (a > 0) {
            result += 1;
            a /= 10;
        }
        return result;
    }


    // True if lower can be added into the trailing zeroes of higher (e.g. 100 and 20).
    private static boolean fittable(long higher, long lower) {
        // Rejects a lower value that is equal or larger, so 20 cannot extend 20 or 30, and rejects
        // negatives.
        if (lower >= higher || higher < 0 || lower < 0) {
            return false;
        }

        if (lower == 0) {
            return true;
        }

        // The divisor is 10 raised to the digit count of lower: for 125 and 3 it is 10, and 125 %
        // 10 is 5, so 3 does not fit; for 2000000 and 300 it is 1000, which divides evenly.
        long order = tenPower(order(lower));
        if (higher % order == 0) {
            return true;
        }

        return false;
    }

    /**
     * Public entry to fittable; the number and multiplier steps of WordSequenceAdjuster both call
     * it.
     */
    public static boolean canFit(long a, long b) {
        return fittable(a, b);
    }

    /**
     * Stateful converter for one segment; its fields carry a partially spoken number from word to
     * word, so one instance must not be used by two threads at once.
     */
    public static class WordSequenceAdjuster {
        String[] inTokens = null;
        /**
         * Count of zero words seen before a number starts; they are emitted as literal 0
         * characters in front of it, so zero, five gives "05".
         */
        int leadingZeroes = 0;
        /**
         * Sum of the parts already scaled by a multiplier, for example 2000000 after two million.
         */
        long collectedNumberMultipliedPart = 0;
        /**
         * Part spoken since the last multiplier; it is added to the multiplied part on flush.
         */
        long collectedNumber = 0;
        boolean isCollectingNumber = false;
        /**
         * Output built so far, words separated by single spaces.
         */
        String result = "";

        private WordSequenceAdjuster() {}

        private void addWord(String word) {
            result = appendWord(result, word);
        }

        /**
         * Writes the pending zeros and the collected total as one word and resets all number
         * state; with only zeros pending it writes them alone, and with nothing pending it writes
         * nothing.
         */
        private void flushNumberTokens() {
            if (isCollectingNumber) {
                addWord(takeLeadingZeroes() + String.valueOf(collectedNumber + collectedNumberMultipliedPart));
                isCollectingNumber = false;
                collectedNumber = 0;
                collectedNumberMultipliedPart = 0;
            } else if (leadingZeroes > 0) {
                addWord(takeLeadingZeroes());
            }
        }

        /**
         * Builds a string of leadingZeroes zeros and clears the count, so the same zeros are never
         * emitted twice.
         */
        private String takeLeadingZeroes() {
            String leadingZeroesStr = "";
            for (int i = 0; i < leadingZeroes; ++i) {
                leadingZeroesStr = leadingZeroesStr + "0";
            }
            leadingZeroes = 0;
            return leadingZeroesStr;
        }

        /**
         * Adds one plain or ordinal number word to the running number, or starts a new number when
         * it does not fit.
         */
        private void addNumberToken(TokenData token) {
            final long n = token.numberValue;
            // A zero after digits ends that number and starts a zero run: five, zero gives "5"
            // then a separate "0" at the next flush.
            if (n == 0) {
                if (isCollectingNumber) {
                    flushNumberTokens();
                }
                leadingZeroes += 1;
                return;
            }

            if (isCollectingNumber) {
                // Tests against the full total including the multiplied part: hundred, twenty,
                // five gives 100, then 120 (20 fits 100), then 125 (5 fits 120), while twenty,
                // thirty gives "20 30".
                final long newNumber = collectedNumber + collectedNumberMultipliedPart;
                if (canFit(newNumber, n)) {
                    collectedNumber += token.numberValue;
                } else {
                    flushNumberTokens();
                    collectedNumber = token.numberValue;
                    collectedNumberMultipliedPart = 0;
                    isCollectingNumber = true;
                }
            } else {
                collectedNumber = token.numberValue;
                collectedNumberMultipliedPart = 0;
                isCollectingNumber = true;
            }
        }

        /**
         * Applies a scale word: the collected part is multiplied and moved into the multiplied
         * part, or the number is flushed when the new scaled amount cannot fit.
         */
        private void addMultiplierToken(TokenData token) {
            // A scale word with nothing collected stands for one unit of it, so thousand alone
            // gives 1000.
            if (!isCollectingNumber) {
                collectedNumberMultipliedPart = token.numberValue;
                collectedNumber = 0;
                isCollectingNumber = true;
            } else {
                long multiplier = token.numberValue;

                long number = 0;
                // No plain number since the last multiplier means the scale word counts once.
                if (collectedNumber == 0) {
                    number = multiplier;
                } else {
                    number = multiplier * collectedNumber;
                }

                // For two, million, three hundred, thousand: 2000000 is stored, 300 fits, then
                // 300000 fits 2000000 and the sum is 2300000; for thousand, thousand the second
                // 1000 cannot fit 1000, so "1000" is flushed and the recursive call starts a new
                // 1000, going only one level deep because the flush cleared isCollectingNumber.
                if (collectedNumberMultipliedPart > 0 && !canFit(collectedNumberMultipliedPart, number)) {
                    flushNumberTokens();
                    addMultiplierToken(token);
                } else {
                    collectedNumberMultipliedPart += number;
                    collectedNumber = 0;
                }
            }
        }


        /**
         * Converts one segment; result is reset here and the last flush clears the number state,
         * so a reused instance starts clean.
         */
        public String adjust(String sequence) {
            initData();
            // Splitting on single spaces leaves empty pieces for repeated spaces; those are
            // skipped below.
            inTokens = sequence.split(" ");
            result = "";
            for (int i = 0; i < inTokens.length; ++i) {
                final String token = inTokens[i].trim();
                if (token.isEmpty()) {
                    continue;
                }
                // Lookup uses the lowercased word with ё replaced, but unknown words are written
                // back in their original form.
                TokenData data = (TokenData) getTokenData().get(token.toLowerCase().replace("ё", "е"));
                // Any unknown word ends the pending number first, so digits never absorb text that
                // follows them.
                if (data == null) {
                    flushNumberTokens();
                    addWord(token);
                    continue;
                }
                switch (data.type) {
                    case NUMBER:
                        addNumberToken(data);
                        break;
                    // An ordinal always closes its number: twenty, first, second gives "21 2".
                    case NUMBER_LAST:
                        addNumberToken(data);
                        flushNumberTokens();
                        break;
                    case MULTIPLIER:
                        addMultiplierToken(data);
                        break;
                    // Operators end the number before the symbol is written, so three minus two
                    // gives "3 - 2".
                    case REPLACE:
                        flushNumberTokens();
                        addWord(data.stringValue);
                        break;
                    default:
                }
            }
            // Writes out a number or zero run still pending at the end of the segment.
            flushNumberTokens();
            return result;
        }
    }

    /**
     * One segment of the input: its trimmed text and the single separator that ended it, empty
     * when the input ended without one.
     */
    public static class WordSequence {
        String sequence;
        String endingSeparator;

        private WordSequence() {}
    }

    /**
     * Cuts the input into segments; null or empty input, or a null separator set, gives an empty
     * list, so adjust then returns an empty string.
     */
    private static ArrayList<WordSequence> splitToSequences(String input, String suffixCharacters) {
        ArrayList<WordSequence> result = new ArrayList<WordSequence>();
        if (input == null || input.isEmpty() || suffixCharacters == null) {
            return result;
        }

        String q = Pattern.quote(suffixCharacters);
        // Group 1 takes a run of non-separator characters and group 2 at most one following
        // separator; a separator with no text before it starts no match, so in "?!" only the "?"
        // is kept.
        Pattern p = Pattern.compile("([^" + q + "]+)([" + q + "]?)");
        Matcher m = p.matcher(input);
        while (m.find()) {
            WordSequence ws = new WordSequence();
            ws.sequence = m.group(1).trim();
            ws.endingSeparator = m.group(2);
            result.add(ws);
        }
        return result;
    }

    /**
     * Runs after number conversion on each segment, so "2 " here can come from a spoken word; the
     * matches are case-sensitive, and " / " joins a spoken fraction such as 3 / 4 into "3/4".
     */
    private static String additionalReplacements(String str) {
        return str.replace("2 гис", "2ГИС").replace("2 gis", "2GIS").replace(" / ", "/");
    }

    // Replaces spoken numbers and operators with their symbols, sentence by sentence.
    public static  String adjust(String input) {
        String result = "";

        // Characters that end a segment; a number is never carried across them.
        final char[] separators = {'.', ',', '?', '!', ':', ';'};
        final ArrayList<WordSequence> sequences = splitToSequences(input, new String(separators));
        for (WordSequence s : sequences) {
            // Each segment gets a new adjuster, and its separator is attached right after the
            // converted text with no space before it.
            result = append(result, additionalReplacements(new WordSequenceAdjuster().adjust(s.sequence)) + s.endingSeparator);
        }
        return result;
    }

    /**
     * Joins with one space, skipping a null or empty piece so no doubled spaces appear; an empty
     * source gets no leading space.
     */
    private static String append(String source, String what) {
        if (what == null || what.isEmpty()) {
            return source;
        }
        if (!source.isEmpty()) {
            source = source.concat(" ");
        }
        return source + what;
    }

    /**
     * Public name for append, used by WordSequenceAdjuster to add each word.
     */
    public static String appendWord(String source, String what) {
        return append(source, what);
    }
}
