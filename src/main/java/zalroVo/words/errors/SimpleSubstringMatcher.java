/*
 * Finds common runs of characters in entered and asked text, greedily from left to right. Each
 * round lists every run that starts at or after the current pair of indexes, once indexed from
 * asked and once from entered. It picks candidates by smallest offset, earliest start and greatest
 * length, settles them with findBestMatch and a fixed precedence, emits the chosen run and moves
 * both indexes past it. Runs therefore come out in the order they occur in both texts, which is
 * the order ErrorFinder's markErrorPositions needs.
 */
package zalroVo.words.errors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.IntStream;

public class SimpleSubstringMatcher implements ISubstringMatcher {

    /**
     * A run's start in asked, its start in entered, and its length, and equality and hashing use
     * all three.
     */
    class Match {
        int indexAsked;
        int indexEntered;
        int length;

        Match(int indexAsked, int indexEntered, int length) {
            this.indexAsked = indexAsked;
            this.indexEntered = indexEntered;
            this.length = length;
        }

        public int getLength() {
            return length;
        }

        public int getIndexAsked() {
            return indexAsked;
        }

        public int getIndexEntered() {
            return indexEntered;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Match)) {
                return false;
            }
            Match m = (Match) obj;
            if (m.indexAsked == indexAsked && m.indexEntered == indexEntered && m.length == length) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + indexAsked;
            result = 31 * result + indexEntered;
            result = 31 * result + length;
            return result;
        }
    }

    @Override
    public Collection<String> findMatchingSubstrings(String entered, String asked, ErrorInfo errorInfo) {
        Collection<String> matchingSubstrings = new ArrayList<>();
        int indexAsked = 0;
        int indexEntered = 0;
        while (indexAsked < asked.length() && indexEntered < entered.length()) {
            List<Match> matchesAsked = new ArrayList<>();
            List<Match> matchesEntered = new ArrayList<>();
            // Both lists end up with the same runs, in a different order and with different
            // repetition, because a run found from its asked index is found again from its entered
            // index. Which list a candidate comes from matters to findBestMatch.
            for (int i = indexAsked; i < asked.length(); i++) {
                for (int j = indexEntered; j < entered.length(); j++) {
                    matchesAsked.addAll(findMatches(i, j, asked, entered, false));
                    matchesEntered.addAll(findMatches(j, i, entered, asked, true));
                }
            }


            Optional<Match> minAskedGap = matchesAsked.stream().min(Comparator.comparing(this::getGap));
            Optional<Match> minAskedStart = matchesAsked.stream().min(Comparator.comparing(Match::getIndexAsked));
            Optional<Match> maxAskedLength = matchesAsked.stream().max(Comparator.comparing(Match::getLength));

            Optional<Match> minEnteredGap = matchesEntered.stream().min(Comparator.comparing(this::getGap));
            Optional<Match> minEnteredStart = matchesEntered.stream().min(Comparator.comparing(Match::getIndexEntered));
            Optional<Match> maxEnteredLength = matchesEntered.stream().max(Comparator.comparing(Match::getLength));

            Optional<Match> bestMatchStart = findBestMatch(minAskedStart, minEnteredStart);
            Optional<Match> bestMatchGap = findBestMatch(minAskedGap, minEnteredGap);
            Optional<Match> bestMatchLength = findBestMatch(maxAskedLength, maxEnteredLength);

            Optional<Match> matchSelected = Optional.empty();

            // The three picks are present together or not at all, since the lists are empty only
            // when no run exists. For asked "cart" and entered "art", the earliest start (1,0)
            // also has the greatest length 3, and all gaps are 1, so the start candidate wins,
            // "art" is emitted and both indexes reach the end.
            if (bestMatchStart.isPresent() && bestMatchGap.isPresent() && bestMatchLength.isPresent()) {
                // The start candidate loses only when the gap candidate is no farther off than it
                // and the length candidate is strictly closer. Then the length candidate wins if
                // it starts earlier in asked, otherwise the gap candidate wins.
                if (getGap(bestMatchGap.get()) <= getGap(bestMatchStart.get())) {
                    if (getGap(bestMatchStart.get()) > getGap(bestMatchLength.get())) {
                        if (bestMatchLength.get().indexAsked < bestMatchGap.get().indexAsked) {
                            matchSelected = bestMatchLength;
                        } else {
                            matchSelected = bestMatchGap;
                        }
                    } else {
                        matchSelected = bestMatchStart;
                    }
                } else {
                    matchSelected = bestMatchStart;
                }
            }

            if (matchSelected.isPresent()) {
                // findBestMatch returns one of the Optional instances it was given, so identity
                // shows which list the pick came from. Both substrings have the same characters,
                // because a run needs equal characters.
                matchingSubstrings.add(matchSelected == minAskedGap || matchSelected == minAskedStart || matchSelected == maxAskedLength ?
                        asked.substring(matchSelected.get().indexAsked, matchSelected.get().indexAsked + matchSelected.get().length) :
                        entered.substring(matchSelected.get().indexEntered, matchSelected.get().indexEntered + matchSelected.get().length));

                indexAsked = matchSelected.get().indexAsked + matchSelected.get().length;
                indexEntered = matchSelected.get().indexEntered + matchSelected.get().length;
            } else {
                // With no run left from these indexes, none exists further on either, so the
                // remaining rounds add nothing until one text runs out.
                indexAsked++;
                indexEntered++;
            }
        }
        return matchingSubstrings;
    }

    private int getGap(Match m) {
        return Math.abs(m.indexAsked - m.indexEntered);
    }

    /**
     * When askedMatch's asked index equals enteredMatch's entered index, the smaller gap wins,
     * then on equal gaps the longer run, and askedMatch on equal length. Otherwise the smaller of
     * those two indexes wins. A lone candidate is returned as it is, and two empties give empty.
     */
    private Optional<Match> findBestMatch(Optional<Match> askedMatch, Optional<Match> enteredMatch) {
        Optional<Match> matchSelected;
        if (askedMatch.isPresent()) {
            if (enteredMatch.isPresent()) {
                if (askedMatch.get().indexAsked == enteredMatch.get().indexEntered) {
                    if (Math.abs(askedMatch.get().indexAsked - askedMatch.get().indexEntered) == Math.abs(enteredMatch.get().indexEntered - enteredMatch.get().indexAsked)) {
                        if (askedMatch.get().length == enteredMatch.get().length) {
                            matchSelected = askedMatch;
                        } else {
                            if (enteredMatch.get().length > askedMatch.get().length) {
                                matchSelected = enteredMatch;
                            } else {
                                matchSelected = askedMatch;
                            }
                        }
                    } else {
                        if (Math.abs(askedMatch.get().indexAsked - askedMatch.get().indexEntered) < Math.abs(enteredMatch.get().indexEntered - enteredMatch.get().indexAsked)) {
                            matchSelected = askedMatch;
                        } else {
                            matchSelected = enteredMatch;
                        }
                    }
                } else {
                    matchSelected = askedMatch.get().indexAsked < enteredMatch.get().indexEntered ? askedMatch : enteredMatch;
                }
            } else {
                matchSelected = askedMatch;
            }
        } else {
            matchSelected = enteredMatch;
        }
        return matchSelected;
    }

    private Function<Match, Integer> getExtractorAsked() {
        return match -> match.getIndexAsked() + Math.abs(match.getIndexAsked() - match.getIndexEntered());
    }

    private Function<Match, Integer> getExtractorEntered() {
        return match -> match.getIndexEntered() + Math.abs(match.getIndexAsked() - match.getIndexEntered());
    }

    /**
     * For every index of checkedString from from onward, collects the run it shares with
     * compareString at indexCompareString. reverse swaps the pair, so a Match always stores the
     * asked index first.
     */
    private List<Match> findMatches(int from, int indexCompareString, String checkedString, String compareString, boolean reverse) {
        List<Match> matches = new ArrayList<>();
        IntStream.range(from, checkedString.length()).forEach(i -> {
            Optional<String> match = findMatch(i, checkedString.length(), compareString, checkedString, indexCompareString);
            if (match.isPresent()) {
                matches.add(new Match(reverse ? indexCompareString : i, reverse ? i : indexCompareString, match.get().length()));
            }
        });
        return matches;
    }

    /**
     * Counts characters of the asked parameter from from onward that equal the entered parameter
     * shifted by enteredFrom minus from, stopping at the first mismatch, at to, or at the end of
     * entered. Returns that stretch of asked, or empty for zero: "cart" from 1 against "art" from
     * 0 yields "art".
     */
    private Optional<String> findMatch(int from, int to, String entered, String asked, int enteredFrom) {
        int difference = enteredFrom - from;
        long count = IntStream.range(from, to).takeWhile(index -> entered.length() > index + difference && asked.charAt(index) == entered.charAt(index + difference)).count();
        return Optional.ofNullable(count > 0 ? asked.substring(from, from + (int) count) : null);
    }
}
