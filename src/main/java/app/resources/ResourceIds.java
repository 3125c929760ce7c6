/*
 * Holds fixed integer data in one final class with no methods: scalar int constants that count up
 * in several numbered runs, and int arrays of ids that callers read directly through static
 * fields. Nothing inside the class ties a particular scalar to a particular array, so any pairing
 * lives in the code that reads both. Because every scalar is a compile-time constant, Java copies
 * its value into each class that uses it, so a changed number reaches a caller only once that
 * caller is recompiled. The array fields are final references, but their elements can still be
 * assigned, and every reader shares the same array objects.
 */
package app.resources;

// Attribute id arrays for styled views and the attribute indexes into them.
public final class ResourceIds
{
    /**
     * Fields are sorted by name, not by value, so each numbered series is scattered through the
     * list. The 0-suffixed run, for example, counts resa0 0 through resz0 25 further down, then
     * continues here with resA0 26 up to resL0 37. It skips 38, resumes at resM0 39 and ends at
     * resO0 41. Separate 0-suffixed runs restart from zero at resQ0 (0 to 6 through resW0) and at
     * resY0 (0 and 1).
     */
    public static final int resA0 = 26;
    public static final int resA1 = 0;
    public static final int resA3 = 5;
    public static final int resA4 = 10;
    public static final int resA5 = 46;
    /**
     * The hexadecimal fields form their own runs, each counting up by one from zero: resB to resC
     * (0 to 1), resE to resY (0 to 0x14, which is 20), resb to resi (0 to 7), resk to resm (0 to
     * 2) and reso to resz (0 to 0xb, which is 11). A value therefore only has meaning relative to
     * the other fields in its run. Adding a field in the middle of a run means renumbering
     * everything after it so the steps stay one apart.
     */
    public static final int resB = 0x00000000;
    public static final int resB0 = 27;
    public static final int resB1 = 1;
    public static final int resB2 = 0;
    public static final int resB3 = 6;
    /**
     * Equal numbers recur across series: resB4, resS4 and resb4 all hold 12. Looking a constant up
     * by its value cannot tell them apart, so callers have to reference the field by name.
     */
    public static final int resB4 = 12;
    public static final int resB5 = 47;
    public static final int resC = 0x00000001;
    public static final int resC0 = 28;
    public static final int resC2 = 1;
    public static final int resC3 = 7;
    public static final int resC4 = 14;
    public static final int resC5 = 48;
    public static final int resD0 = 29;
    public static final int resD1 = 0;
    public static final int resD3 = 8;
    public static final int resD5 = 49;
    public static final int resE = 0x00000000;
    public static final int resE0 = 30;
    public static final int resE1 = 1;
    public static final int resE2 = 0;
    public static final int resE3 = 9;
    public static final int resE4 = 0;
    public static final int resE5 = 50;
    public static final int resF = 0x00000001;
    public static final int resF0 = 31;
    public static final int resF1 = 2;
    public static final int resF2 = 1;
    public static final int resF5 = 51;
    public static final int resG = 0x00000002;
    public static final int resG0 = 32;
    public static final int resG3 = 0;
    /**
     * The 4-suffixed fields start another run here, resG4 0, resH4 1 and onward to resZ4 19. A
     * second run, resq4 0 to resz4 9, restarts near the end of the list. resE4 also holds 0 while
     * standing apart from both.
     */
    public static final int resG4 = 0;
    public static final int resG5 = 52;
    public static final int resH = 0x00000003;
    public static final int resH0 = 33;
    public static final int resH1 = 0;
    public static final int resH2 = 0;
    public static final int resH3 = 1;
    public static final int resH4 = 1;
    public static final int resH5 = 53;
    public static final int resI = 0x00000004;
    public static final int resI0 = 34;
    public static final int resI2 = 1;
    public static final int resI3 = 2;
    public static final int resI4 = 2;
    public static final int resI5 = 54;
    public static final int resJ = 0x00000005;
    public static final int resJ0 = 35;
    public static final int resJ1 = 0;
    public static final int resJ3 = 3;
    public static final int resJ4 = 3;
    public static final int resJ5 = 57;
    public static final int resK = 0x00000006;
    public static final int resK0 = 36;
    public static final int resK1 = 1;
    public static final int resK2 = 0;
    public static final int resK3 = 4;
    public static final int resK4 = 4;
    public static final int resK5 = 58;
    public static final int resL = 0x00000007;
    public static final int resL0 = 37;
    public static final int resL1 = 2;
    public static final int resL2 = 1;
    public static final int resL3 = 5;
    public static final int resL4 = 5;
    public static final int resL5 = 59;
    public static final int resM = 0x00000008;
    public static final int resM0 = 39;
    public static final int resM1 = 3;
    public static final int resM2 = 2;
    public static final int resM3 = 6;
    public static final int resM4 = 6;
    public static final int resM5 = 60;
    public static final int resN = 0x00000009;
    public static final int resN0 = 40;
    public static final int resN1 = 4;
    public static final int resN3 = 7;
    public static final int resN4 = 7;
    public static final int resN5 = 61;
    public static final int resO = 0x0000000a;
    public static final int resO0 = 41;
    public static final int resO1 = 5;
    public static final int resO2 = 0;
    public static final int resO4 = 8;
    public static final int resO5 = 62;
    public static final int resP = 0x0000000b;
    public static final int resP1 = 6;
    public static final int resP2 = 1;
    public static final int resP3 = 0;
    public static final int resP4 = 9;
    public static final int resP5 = 63;
    public static final int resQ = 0x0000000c;
    public static final int resQ0 = 0;
    public static final int resQ1 = 7;
    public static final int resQ2 = 2;
    public static final int resQ3 = 1;
    public static final int resQ4 = 10;
    /**
     * resQ5 holds 64, the largest scalar in the class. Its run is pieced together from resS5 0 to
     * resU5 2, then resa5 20 through resz5 45, then resA5 46 to resI5 54, and finally resJ5 57 to
     * here; no 5-suffixed field holds 3 to 19, 55 or 56. Of all the arrays below, only
     * styleableAttrsF4 has 65 entries, so 64 is a valid position in that array alone.
     */
    public static final int resQ5 = 64;
    public static final int resR = 0x0000000d;
    public static final int resR0 = 1;
    public static final int resR1 = 8;
    public static final int resR3 = 2;
    public static final int resR4 = 11;
    public static final int resS = 0x0000000e;
    public static final int resS0 = 2;
    public static final int resS1 = 9;
    public static final int resS2 = 0;
    public static final int resS3 = 3;
    public static final int resS4 = 12;
    /**
     * resS5 is 0, resT5 is 1 and resU5 is 2, so these three sit below the resa5 block that starts
     * at 20. Values 3 through 19 of this series never appear.
     */
    public static final int resS5 = 0;
    public static final int resT = 0x0000000f;
    public static final int resT0 = 3;
    public static final int resT1 = 10;
    public static final int resT2 = 1;
    public static final int resT3 = 4;
    public static final int resT4 = 13;
    public static final int resT5 = 1;
    public static final int resU = 0x00000010;
    public static final int resU0 = 4;
    public static final int resU1 = 11;
    public static final int resU2 = 2;
    public static final int resU3 = 5;
    public static final int resU4 = 14;
    public static final int resU5 = 2;
    public static final int resV = 0x00000011;
    public static final int resV0 = 5;
    public static final int resV1 = 12;
    public static final int resV3 = 6;
    public static final int resV4 = 15;
    public static final int resW = 0x00000012;
    public static final int resW0 = 6;
    public static final int resW1 = 13;
    public static final int resW2 = 0;
    public static final int resW3 = 7;
    public static final int resW4 = 16;
    public static final int resX = 0x00000013;
    public static final int resX1 = 14;
    public static final int resX2 = 1;
    public static final int resX3 = 8;
    public static final int resX4 = 17;
    public static final int resY = 0x00000014;
    public static final int resY0 = 0;
    public static final int resY1 = 15;
    public static final int resY2 = 2;
    public static final int resY3 = 9;
    public static final int resY4 = 18;
    public static final int resZ0 = 1;
    public static final int resZ1 = 16;
    public static final int resZ2 = 3;
    public static final int resZ3 = 10;
    public static final int resZ4 = 19;
    /**
     * The lowercase 0-suffixed run counts up from 0 here, one per letter to resz0 25, and carries
     * on from 26 at resA0. Inserting a field into this run would shift every number after it in
     * both halves.
     */
    public static final int resa0 = 0;
    public static final int resa2 = 19;
    public static final int resa3 = 4;
    public static final int resa4 = 11;
    public static final int resa5 = 20;
    public static final int resb = 0x00000000;
    public static final int resb0 = 1;
    public static final int resb1 = 0;
    public static final int resb2 = 20;
    public static final int resb4 = 12;
    public static final int resb5 = 21;
    public static final int resc = 0x00000001;
    public static final int resc0 = 2;
    public static final int resc1 = 1;
    public static final int resc3 = 0;
    public static final int resc4 = 13;
    public static final int resc5 = 22;
    public static final int resd = 0x00000002;
    public static final int resd0 = 3;
    public static final int resd1 = 2;
    public static final int resd2 = 0;
    public static final int resd3 = 1;
    public static final int resd4 = 14;
    public static final int resd5 = 23;
    public static final int rese = 0x00000003;
    public static final int rese0 = 4;
    public static final int rese2 = 1;
    public static final int rese3 = 2;
    public static final int rese4 = 15;
    public static final int rese5 = 24;
    public static final int resf = 0x00000004;
    public static final int resf0 = 5;
    public static final int resf1 = 0;
    public static final int resf2 = 2;
    public static final int resf3 = 3;
    public static final int resf4 = 16;
    public static final int resf5 = 25;
    public static final int resg = 0x00000005;
    public static final int resg0 = 6;
    public static final int resg1 = 1;
    public static final int resg3 = 4;
    public static final int resg4 = 17;
    public static final int resg5 = 26;
    public static final int resh = 0x00000006;
    public static final int resh0 = 7;
    public static final int resh2 = 1;
    public static final int resh3 = 5;
    public static final int resh4 = 18;
    public static final int resh5 = 27;
    public static final int resi = 0x00000007;
    public static final int resi0 = 8;
    public static final int resi1 = 0;
    public static final int resi2 = 2;
    public static final int resi3 = 6;
    public static final int resi4 = 19;
    public static final int resi5 = 28;
    public static final int resj0 = 9;
    public static final int resj1 = 1;
    public static final int resj2 = 3;
    public static final int resj3 = 7;
    public static final int resj4 = 20;
    public static final int resj5 = 29;
    public static final int resk = 0x00000000;
    public static final int resk0 = 10;
    public static final int resk1 = 2;
    public static final int resk2 = 4;
    public static final int resk3 = 8;
    public static final int resk4 = 21;
    public static final int resk5 = 30;
    public static final int resl = 0x00000001;
    public static final int resl0 = 11;
    public static final int resl1 = 3;
    public static final int resl2 = 6;
    public static final int resl3 = 9;
    public static final int resl4 = 22;
    public static final int resl5 = 31;
    public static final int resm = 0x00000002;
    public static final int resm0 = 12;
    public static final int resm1 = 4;
    public static final int resm2 = 7;
    public static final int resm3 = 10;
    public static final int resm4 = 23;
    public static final int resm5 = 32;
    public static final int resn0 = 13;
    public static final int resn1 = 5;
    public static final int resn2 = 8;
    public static final int resn3 = 11;
    public static final int resn4 = 24;
    public static final int resn5 = 33;
    /**
     * The reso to resz hexadecimal run counts 0 to 11, stepping by one in name order. Every value
     * in it is also taken by some other run, such as resb to resi or resE to resY.
     */
    public static final int reso = 0x00000000;
    public static final int reso0 = 14;
    public static final int reso1 = 6;
    public static final int reso2 = 9;
    public static final int reso3 = 12;
    public static final int reso4 = 25;
    public static final int reso5 = 34;
    public static final int resp = 0x00000001;
    public static final int resp0 = 15;
    public static final int resp1 = 7;
    public static final int resp3 = 13;
    public static final int resp5 = 35;
    public static final int resq = 0x00000002;
    public static final int resq0 = 16;
    public static final int resq1 = 15;
    public static final int resq2 = 0;
    public static final int resq4 = 0;
    public static final int resq5 = 36;
    public static final int resr = 0x00000003;
    public static final int resr0 = 17;
    public static final int resr1 = 16;
    public static final int resr2 = 1;
    public static final int resr3 = 0;
    public static final int resr4 = 1;
    public static final int resr5 = 37;
    public static final int ress = 0x00000004;
    public static final int ress0 = 18;
    public static final int ress1 = 17;
    public static final int ress2 = 2;
    public static final int ress4 = 2;
    public static final int ress5 = 38;
    public static final int rest = 0x00000005;
    public static final int rest0 = 19;
    public static final int rest1 = 18;
    public static final int rest2 = 3;
    public static final int rest3 = 0;
    public static final int rest4 = 3;
    public static final int rest5 = 39;
    public static final int resu = 0x00000006;
    public static final int resu0 = 20;
    public static final int resu1 = 19;
    public static final int resu2 = 4;
    public static final int resu4 = 4;
    public static final int resu5 = 40;
    public static final int resv = 0x00000007;
    public static final int resv0 = 21;
    public static final int resv1 = 22;
    public static final int resv2 = 5;
    public static final int resv3 = 0;
    public static final int resv4 = 5;
    public static final int resv5 = 41;
    public static final int resw = 0x00000008;
    public static final int resw0 = 22;
    public static final int resw1 = 23;
    public static final int resw2 = 6;
    public static final int resw3 = 1;
    public static final int resw4 = 6;
    public static final int resw5 = 42;
    public static final int resx = 0x00000009;
    public static final int resx0 = 23;
    public static final int resx2 = 7;
    public static final int resx3 = 2;
    public static final int resx4 = 7;
    public static final int resx5 = 43;
    public static final int resy = 0x0000000a;
    public static final int resy0 = 24;
    public static final int resy1 = 0;
    public static final int resy2 = 8;
    public static final int resy3 = 3;
    public static final int resy4 = 8;
    public static final int resy5 = 44;
    public static final int resz = 0x0000000b;
    public static final int resz0 = 25;
    public static final int resz2 = 9;
    public static final int resz3 = 4;
    public static final int resz4 = 9;
    public static final int resz5 = 45;
    /**
     * Every array lists its ids in ascending numeric order, from the smaller 168xxxxx values up to
     * the 2130xxxxxx values. An entry's position is fixed by where it sits in the initializer.
     * Inserting or removing an id shifts every later position by one, which would change the
     * meaning of any scalar that callers use as a position into that array. Here, for example,
     * 2130968973 sits at position 3.
     */
    public static final int[] styleableAttrsA = { 16842964, 16843919, 16844096, 2130968973, 2130969001, 2130969269, 2130969270, 2130969629 };
    public static final int[] styleableAttrsJ = { 2130969266, 2130969267, 2130969268 };
    public static final int[] styleableAttrsN = { 2130968641, 2130968651, 2130968652, 2130968654, 2130968655, 2130968656, 2130969121, 2130969122, 2130969347, 2130969435, 2130969821, 2130969822 };
    public static final int[] styleableAttrsUpperA = { 16843072, 2130969168 };
    public static final int[] styleableAttrsUpperD = { 16843039, 16843040, 16843840, 2130968649, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130969101, 2130969293, 2130969294, 2130969295, 2130969450, 2130969452, 2130969453, 2130969456, 2130969580, 2130969583 };
    /**
     * Holds 42 ids, so positions run 0 to 41. It opens with 16842804, the same first id as
     * styleableAttrsN2 and styleableAttrsR5, and its last two ids before the 2130969591 tail are
     * the shared 2130969580 and 2130969583 pair.
     */
    public static final int[] styleableAttrsUpperZ = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968761, 2130968762, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968784, 2130968785, 2130968786, 2130968788, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968989, 2130969112, 2130969137, 2130969142, 2130969554, 2130969580, 2130969583, 2130969591, 2130969740, 2130969750 };
    public static final int[] styleableAttrsP0 = { 2130968760, 2130968780, 2130968781, 2130968782, 2130969576, 2130969599, 2130969601 };
    public static final int[] styleableAttrsX0 = { 2130968799, 2130968802 };
    public static final int[] styleableAttrsA1 = { 2130968800, 2130969324, 2130969579 };
    /**
     * Its first id, 2130968661, is also the only entry of styleableAttrsX1. The two initializers
     * still build two separate array objects.
     */
    public static final int[] styleableAttrsE1 = { 2130968661, 2130968662 };
    public static final int[] styleableAttrsH1 = { 16842766, 2130968649, 2130968650, 2130968675, 2130968973, 2130968989, 2130969024, 2130969025, 2130969031, 2130969032, 2130969033, 2130969035, 2130969039, 2130969040, 2130969041, 2130969112, 2130969123, 2130969349, 2130969534, 2130969554, 2130969580, 2130969583, 2130969591, 2130969817 };
    /**
     * A one-entry array, so 0 is its only valid position. It shares that id with position 0 of
     * styleableAttrsE1.
     */
    public static final int[] styleableAttrsX1 = { 2130968661 };
    public static final int[] styleableAttrsZ1 = { 2130969185, 2130969273, 2130969689, 2130969690, 2130969691, 2130969695, 2130969696 };
    public static final int[] styleableAttrsC1 = { 16843017, 16843264, 2130969097 };
    /**
     * Holds a single id, 16843296, so any position other than 0 falls outside the array and makes
     * Java throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableAttrsG1 = { 16843296 };
    public static final int[] styleableAttrsI1 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968649, 2130968650, 2130968894, 2130968973, 2130969136, 2130969138, 2130969139, 2130969140, 2130969143, 2130969144, 2130969554, 2130969580, 2130969583, 2130969631, 2130969632 };
    public static final int[] styleableAttrsC2 = { 2130968759, 2130969576, 2130969601 };
    public static final int[] styleableAttrsG2 = { 16843277, 2130968918, 2130968919, 2130968920, 2130968921, 2130969416, 2130969541, 2130969843, 2130969844, 2130969845 };
    public static final int[] styleableAttrsP2 = { 16843191, 16843192, 16843193, 16843194, 2130969166, 2130969178, 2130969179, 2130969186, 2130969187, 2130969191 };
    /**
     * styleableAttrsA2 and styleableAttrsD2 have identical contents, yet each initializer creates
     * its own array. A write into one therefore leaves the other unchanged, and comparing them
     * with == is false.
     */
    public static final int[] styleableAttrsA2 = { 2130968743, 2130969818 };
    public static final int[] styleableAttrsD2 = { 2130968743, 2130969818 };
    /**
     * The pair 2130969580 and 2130969583 recurs across many arrays at different positions. It sits
     * at 0 and 1 here, at 20 and 21 of the 22-entry styleableAttrsUpperD, and 2130969580 sits at 4
     * of styleableAttrsV2. A position is therefore only meaningful together with the array it was
     * taken from.
     */
    public static final int[] styleableAttrsG2b = { 2130969580, 2130969583 };
    /**
     * styleableAttrsJ2 and styleableAttrsN2 differ only in their first id; both end in 16844159
     * and 2130969272 at positions 1 and 2.
     */
    public static final int[] styleableAttrsJ2 = { 16843958, 16844159, 2130969272 };
    public static final int[] styleableAttrsN2 = { 16842804, 16844159, 2130969272 };
    public static final int[] styleableAttrsR2 = { 2130969409, 2130969640, 2130969772 };
    public static final int[] styleableAttrsV2 = { 16843093, 16843097, 16843173, 2130969292, 2130969580 };
    public static final int[] styleableAttrsB3 = { 2130968649, 2130968973, 2130969164, 2130969165, 2130969170, 2130969171, 2130969175, 2130969176, 2130969177, 2130969189, 2130969190, 2130969191, 2130969200, 2130969371 };
    public static final int[] styleableAttrsQ3 = { 2130969324 };
    public static final int[] styleableAttrsS3 = { 2130968668 };
    public static final int[] styleableAttrsU3 = { 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899 };
    public static final int[] styleableAttrsF3 = { 16843039, 2130968610, 2130968626, 2130968646, 2130968649, 2130968650, 2130968973, 2130969345 };
    /**
     * Holds 26 ids. Most are consecutive, from 2130969659 to 2130969680, then the sequence jumps
     * to 2130969682, 2130969684, 2130969685 and 2130969686, so an id's value cannot be used to
     * compute its position.
     */
    public static final int[] styleableAttrsO3 = { 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969682, 2130969684, 2130969685, 2130969686 };
    public static final int[] styleableAttrsP4 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969085, 2130969094, 2130969700, 2130969749 };
    public static final int[] styleableAttrsD4 = { 2130969744 };
    /**
     * The longest array, with 65 ids at positions 0 to 64. It opens with five 168xxxxx ids and
     * then runs through blocks of consecutive 2130xxxxxx ids, the first being 2130968682 to
     * 2130968692 at positions 5 to 15. The shared 2130969580 and 2130969583 pair sits at positions
     * 55 and 56.
     */
    public static final int[] styleableAttrsF4 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969002, 2130969107, 2130969108, 2130969109, 2130969110, 2130969115, 2130969116, 2130969117, 2130969118, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969502, 2130969503, 2130969504, 2130969530, 2130969531, 2130969532, 2130969580, 2130969583, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969644, 2130969645, 2130969646 };
    /**
     * The last array, with three ids at positions 0 to 2. Its first id, 16842804, is also position
     * 0 of styleableAttrsUpperZ and styleableAttrsN2.
     */
    public static final int[] styleableAttrsR5 = { 16842804, 2130968987, 2130968988 };
}
