package air.org.axisentertainment.BabyHazelFamilyPicnic;

/**
 * The printed value is a fixed literal, so it must be edited by hand.
 */
public class GetVersionCode {
	public static void main(String[] args) {
		// prints the version code
		System.out.println("7");
	}

}
