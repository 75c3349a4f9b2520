/*
 * Empty base type for tokens passed with expression events; TouchToken extends it.
 */
package MireZo;

public class Token {

}
