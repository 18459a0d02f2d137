/*
 * Decrypts stored strings through one shared StringCipher, always with the same fixed key, and
 * groups named string constants in the nested class S. Callers in the catalog classes pass in a
 * ciphertext and use the returned text as log prefixes, intent actions, extra keys, URLs and
 * expected status values. Nothing here caches results, so each call decrypts again, and callers
 * that need a value repeatedly, such as BroadcastHelper, keep it in fields.
 */
package app.strings;

import cipher.StringCipher;

public final class StringDecryptor {
    /**
     * Created when the class loads, before any decrypt call can run, and shared by every caller.
     */
    public static final StringCipher INSTANCE = new StringCipher();

    /**
     * Each call passes the same key with the given ciphertext, and the returned string comes
     * straight from StringCipher with no caching or post-processing.
     */
    public static String decrypt(String ciphertext) {
        return INSTANCE.decrypt(ciphertext, "H87MNSOP91BS4E3XY");
    }

    // Hidden strings named by constant; each is the empty literal like every other hidden string.
    public static final class S {
        /**
         * These are compile-time constants, so Java copies their values into every class that
         * references them, and changing one needs those classes recompiled.
         */
        public static final String M_06308baffe664f9f = "";
        public static final String M_08446e119307c2c5 = "";
        public static final String M_08acc02a0dee672f = "";
        public static final String M_09e6c9f64e7a74fd = "";
        public static final String M_0d5885789ee2a013 = "";
        public static final String M_0e7c2ed50813cbfd = "";
        public static final String M_1155cd75f20d4ac3 = "";
        public static final String M_140cab8312d70af6 = "";
        public static final String M_1670d1f7ce936b65 = "";
        public static final String M_179b8d678c52bf2f = "";
        public static final String M_1acabdfc3c2bbfb8 = "";
        public static final String M_1e538b52e29e86cf = "";
        public static final String M_1f4b541d3a95483e = "";
        public static final String M_20559bd261a00812 = "";
        public static final String M_25c823f6572667a4 = "";
        public static final String M_2c1dfd196729cbe1 = "";
        public static final String M_2d976d6015867f9c = "";
        public static final String M_2ed34db2c787b85c = "";
        public static final String M_32d5b3e221e0695e = "";
        public static final String M_340add2688ad0764 = "";
        public static final String M_36548bcd7503b3ed = "";
        public static final String M_36f6aa3b2b307f1e = "";
        public static final String M_3a323f69faf8394a = "";
        public static final String M_3bc4bb639e61136c = "";
        public static final String M_3c05f2a1c9dfdda4 = "";
        public static final String M_4700a95bf5b7a6fd = "";
        public static final String M_47934c3eb2af70e9 = "";
        public static final String M_543e7516f2d35de4 = "";
        public static final String M_565809e613407348 = "";
        public static final String M_59180eed8e511598 = "";
        public static final String M_5e3c4ba842f4008f = "";
        public static final String M_60631ac9f8ca2df3 = "";
        public static final String M_62b482bff426ea27 = "";
        public static final String M_62fb12af01aa1707 = "";
        public static final String M_633db0eaa31792bf = "";
        public static final String M_665e4c910021168b = "";
        public static final String M_6bd08fcca7bf6d8f = "";
        public static final String M_6cd45239bef5a5b2 = "";
        public static final String M_6d3e17298eff4ce6 = "";
        public static final String M_7707a1b0e3399bfd = "";
        public static final String M_7baf27b61c87dc9e = "";
        public static final String M_7f6a85aae0748d95 = "";
        public static final String M_872930a68f2fe960 = "";
        public static final String M_8d1620965fd7e294 = "";
        public static final String M_8dc02e211d5917fe = "";
        public static final String M_92e15d7eaec22d4e = "";
        public static final String M_931377fabd1c2730 = "";
        public static final String M_972f4239b56a92ed = "";
        public static final String M_9bf30b603af0a1de = "";
        public static final String M_a29e3eefdb7351cb = "";
        public static final String M_a6be44e406cf9812 = "";
        public static final String M_aadb163d3c77c5b8 = "";
        public static final String M_ad5666c7a947b50f = "";
        public static final String M_af2f275a7c667383 = "";
        public static final String M_b3834101f92d2a36 = "";
        public static final String M_ba43f842ceda82eb = "";
        public static final String M_ba62f53ac2b5c1f8 = "";
        public static final String M_bde5f6acd855e791 = "";
        public static final String M_be9764dae57fd21f = "";
        public static final String M_c099d8560f8c65e6 = "";
        public static final String M_c362cc7560bf38d2 = "";
        public static final String M_c3b75ff7059154ad = "";
        public static final String M_c4f09ebfa8d7d457 = "";
        public static final String M_c535300baa8c5b6f = "";
        public static final String M_c97f20bd707e6786 = "";
        public static final String M_cbd7e31a93195448 = "";
        public static final String M_cd39b097ebc10c97 = "";
        public static final String M_cdf6c1c16f0402a9 = "";
        public static final String M_d63a9b50c6cd516f = "";
        public static final String M_dd83077f4a7b7787 = "";
        public static final String M_ddd6397bfdd54913 = "";
        public static final String M_de010133b348c648 = "";
        public static final String M_de8359d5b9802d86 = "";
        public static final String M_df6cf94ff2dd2fce = "";
        public static final String M_e0b7b1881bfadc84 = "";
        public static final String M_e572cf9a476e9663 = "";
        public static final String M_ee85b9feb0328eae = "";
        public static final String M_f208ff01ddc36e7e = "";
        public static final String M_f30c5051873edd5e = "";
        public static final String M_f363b7ad2d7bbb48 = "";
        public static final String M_f6e2a631d98349e5 = "";
        public static final String M_fc5dc53687ae0e3f = "";
        public static final String T_7aa77jb38754b148 = "";
        public static final String T_bd50d8646df52004 = "";
    }
}
