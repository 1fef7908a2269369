/*
 * Package-private empty class with no members or behavior.
 */
package com.norvavan.base.framework.global;

class GlobalStub {

}
