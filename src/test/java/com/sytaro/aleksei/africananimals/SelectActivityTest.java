/*
 * Checks the pair game. Twelve face-down cards hold six animals twice each, coded 1 to 12 in
 * arrayOfanimals. Tapping a card shows its face, and arrayOfanimalsBool marks open cards. A
 * second, differing card turns both back after a second. A matching pair instead is marked in
 * arrayOfanimalsClosed, stays face up and opens its animal's big picture. Leaving through home
 * releases the card and background images.
 */
package com.sytaro.aleksei.africananimals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SelectActivityTest extends AppTest {

    static View card(SelectActivity game, int index) {
        return game.findViewById(game.idFromInt(index));
    }

    static int faceColour(SelectActivity game, int index) {
        // fromDigit turns an animal code into the drawable name of that animal's face.
        return colour(SelectActivity.fromDigit(game.arrayOfanimals[index]));
    }

    /** The first card after the first that holds the same animal, or else a different one. */
    static int partner(SelectActivity game, boolean same) {
        // The search starts at 1 so card 0 is never its own partner. In a valid deal card 0's
        // animal appears twice and other animals also appear, so both kinds of partner exist.
        int i = 1;
        while ((game.arrayOfanimals[i] == game.arrayOfanimals[0]) != same) i++;
        return i;
    }

    @Test
    public void dealPutsSixDistinctAnimalsTwiceEachFaceDown() {
        SelectActivity game = open(R.id.buttonSelect, SelectActivity.class).get();
        // Thirteen slots let codes 1 to 12 index directly, while slot 0 would count an undealt
        // card.
        int[] count = new int[13];
        for (int i = 0; i < 12; i++) {
            count[game.arrayOfanimals[i]]++;
            assertEquals(colour("questionsign"), shownColour(card(game, i)));
        }
        int pairs = 0;
        for (int animal = 1; animal <= 12; animal++) {
            // Each dealt animal appears exactly twice and never once, so six pairs fill the twelve
            // cards.
            assertTrue(count[animal] == 0 || count[animal] == 2);
            if (count[animal] == 2) pairs++;
        }
        assertEquals(0, count[0]);
        assertEquals(6, pairs);
    }

    @Test
    public void differingCardsTurnBackAfterOneSecond() {
        SelectActivity game = open(R.id.buttonSelect, SelectActivity.class).get();
        int other = partner(game, false);
        card(game, 0).performClick();
        card(game, other).performClick();
        // Both faces show at once, before the timer has run.
        assertEquals(faceColour(game, 0), shownColour(card(game, 0)));
        assertEquals(faceColour(game, other), shownColour(card(game, other)));

        // One second on the main looper runs the posted turn-back.
        idle(Duration.ofMillis(1000));
        assertEquals(colour("questionsign"), shownColour(card(game, 0)));
        assertEquals(colour("questionsign"), shownColour(card(game, other)));
        assertFalse(game.second || game.arrayOfanimalsBool[0] || game.arrayOfanimalsBool[other]);
        // A mismatch starts no picture screen.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aTapDuringTheWaitLeavesBothDifferingCardsToTurnBack() {
        SelectActivity game = open(R.id.buttonSelect, SelectActivity.class).get();
        int other = partner(game, false);
        // third differs from card 0 but may match other; the test needs only that it is tapped
        // during the wait.
        int third = other + 1;
        while (game.arrayOfanimals[third] == game.arrayOfanimals[0]) third++;
        int[] tapped = {0, other, third};
        // The third tap lands while the first two cards are waiting to turn back.
        for (int index : tapped) card(game, index).performClick();

        idle(Duration.ofMillis(1000));
        for (int index : tapped) {
            assertEquals(colour("questionsign"), shownColour(card(game, index)));
            // Whatever the third tap did, no card is left open or marked after the wait.
            assertFalse(game.arrayOfanimalsBool[index]);
        }
    }

    @Test
    public void homeBeforeAnyTapReleasesEveryCard() {
        ActivityController<SelectActivity> controller = open(R.id.buttonSelect, SelectActivity.class);
        goHome(controller);
        // With no card opened, leaving releases every card's image.
        for (int i = 0; i < 12; i++) assertEquals(0, shownColour(card(controller.get(), i)));
    }

    @Test
    public void matchingPairIsClosedAndShowsItsAnimal() {
        ActivityController<SelectActivity> controller = open(R.id.buttonSelect, SelectActivity.class);
        SelectActivity game = controller.get();
        int same = partner(game, true);
        card(game, 0).performClick();
        card(game, same).performClick();

        String word = SelectActivity.fromDigit(game.arrayOfanimals[0]);
        Intent show = shadowOf(game).getNextStartedActivity();
        // The picture name is the face name plus _big and one of three numbers.
        assertTrue(show.getStringExtra("picture").matches(word + "_big[123]"));
        for (int index : new int[] {0, same}) {
            assertTrue(game.arrayOfanimalsClosed[index]);
            // A closed card shows a transparent background colour.
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) card(game, index).getBackground()).getColor());
            // Tapping a closed card leaves its face showing.
            card(game, index).performClick();
            assertEquals(faceColour(game, index), shownColour(card(game, index)));
        }
        assertFalse(game.second);
        // Only one picture was started, and the taps on closed cards start nothing more.
        assertNull(shadowOf(game).getNextStartedActivity());

        goHome(controller);
        assertEquals(0, shownColour(game.findViewById(R.id.background)));
    }

    @Test
    public void tapOnAnOpenCardTurnsItBack() {
        SelectActivity game = open(R.id.buttonSelect, SelectActivity.class).get();
        card(game, 0).performClick();
        assertEquals(faceColour(game, 0), shownColour(card(game, 0)));
        card(game, 0).performClick();
        // Tapping the open card again turns it face down and drops the wait for a partner.
        assertEquals(colour("questionsign"), shownColour(card(game, 0)));
        assertFalse(game.second || game.arrayOfanimalsBool[0]);
    }
}
