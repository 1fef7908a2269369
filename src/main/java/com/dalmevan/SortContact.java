/*
 * Holds one contact along with two derived values: a section letter taken from its name and a
 * digits-only form of its phone number, both computed in the setters.
 */
package com.dalmevan;

import com.dalmevan.comparator.CharacterParser;

public class SortContact {
    private CharacterParser characterParser;
    private String name;
    private String phoneNumber;
    private String digits;
    private String section;

    public SortContact() {
        characterParser = CharacterParser.getInstance();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Assumes a non-empty spelling, since substring(0, 1) throws on an empty string. A name
        // spelled "wang" gets section "W", and anything not starting with A-Z gets "#".
        String letter = characterParser.getSpelling(this.name).substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            this.setSection(letter.toUpperCase());
        } else {
            this.setSection("#");
        }
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phone) {
        this.phoneNumber = phone;
        this.digits = extractDigits(phoneNumber);
    }

    public String getDigits() {
        return digits;
    }

    // keeps digits and "()+" and strips the +86 country code
    private String extractDigits(String data) {
        String extractedDigits = "";
        if (data != null) {
            char[] phoneNumberCharArray = data.toCharArray();
            for (int i = 0; i < phoneNumberCharArray.length; i++) {
                if (Character.isDigit(phoneNumberCharArray[i]) || "()+".contains(String.valueOf(phoneNumberCharArray[i]))) {
                    extractedDigits += phoneNumberCharArray[i];
                }
            }
        }
        // For example, "+86 138-0000" becomes "+861380000" and is returned as "1380000"; null
        // input yields an empty string.
        return extractedDigits.replaceAll("\\+86", "");
    }
}
