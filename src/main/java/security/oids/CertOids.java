/*
 * Interface constants built from dotted object-identifier strings. Interface fields are
 * initialized in declaration order, so createAttributeOids runs first and initOids last when the
 * interface is first initialized. Both helpers build their objects for the effect of construction;
 * they return only the last object or true.
 */
package security.oids;

import la.x_2;

public interface CertOids {

    x_2 attributeOids = createAttributeOids();

    // Creates and interns the attribute OIDs, returning the last one
    static x_2 createAttributeOids() {
        new x_2("2.5.4.3").B();
        new x_2("2.5.4.6").B();
        new x_2("2.5.4.7").B();
        new x_2("2.5.4.8").B();
        new x_2("2.5.4.10").B();
        new x_2("2.5.4.11").B();
        return new x_2("2.5.4.20").B();
    }

    x_2 nameOid =
            wa.a_2.a("2.5.4.41");
    x_2 organizationIdentifierOid =
            wa.a_2.a("2.5.4.97");

    boolean initialized = initOids();

    // Creates the remaining OIDs; only their construction and interning is needed
    static boolean initOids() {
        new x_2("1.3.14.3.2.26").B();
        new x_2("1.3.36.3.2.1").B();
        new x_2("1.3.36.3.3.1.2").B();
        new x_2("2.5.8.1.1").B();

        // The base
        x_2 idPkix = new x_2("1.3.6.1.5.5.7");

        // Unlike the lines above, these objects get no B() call and are discarded right after
        // construction.
        new x_2(idPkix, "6.30");
        new x_2(idPkix, "6.31");
        new x_2(idPkix, "6.32");
        new x_2(idPkix, "6.33");
        new x_2(idPkix, "1");
        new x_2("2.5.29");

        // idAd is kept because the next two identifiers are built on it.
        x_2 idAd = new x_2(idPkix, "48");

        new x_2(idAd, "2").B();
        new x_2(idAd, "1").B();
        new x_2("1.2.840.113533.7.66.13");

        // This is always true; the value only marks that the constructions above have run.
        return true;
    }
}
